// Stand-in for Anko's onClick (org.jetbrains.anko.sdk25.coroutines): runs the handler on each click
// of the view, on the main thread.
package org.jetbrains.anko.sdk25.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}
