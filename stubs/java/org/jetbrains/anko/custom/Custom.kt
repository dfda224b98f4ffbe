// Stand-in for Anko's ankoView (org.jetbrains.anko.custom): makes any view with the factory, in
// the given theme (0 for none), runs init on it and adds it to the enclosing layout or context.
package org.jetbrains.anko.custom

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.AnkoContext

@PublishedApi
internal fun ViewManager.managerContext(): Context = when (this) {
    is ViewGroup -> context
    is AnkoContext<*> -> ctx
    else -> throw IllegalStateException("$this is not a ViewGroup or an AnkoContext")
}

@PublishedApi
internal fun ViewManager.addBuiltView(view: View) {
    if (this is ViewGroup) addView(view) else addView(view, null)
}

inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T {
    val ctx = managerContext()
    val view = factory(if (theme == 0) ctx else ContextThemeWrapper(ctx, theme))
    view.init()
    addBuiltView(view)
    return view
}
