/*
 * Extension helpers that let Activities and Fragments show short toasts, copy text, open the
 * shared CommonDilaog and forward asset events to ChainApp. The file also has a top-level call
 * that registers a client id through ChainApi.bindGt and, when an EOS account exists, through
 * EosApi.bindEos. The helpers keep no state between calls.
 */
package com.dalsatix.wallet.android.util.extensions

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Toast
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.data.remote.EosApi
import com.dalsatix.wallet.android.features.dialog.CommonDilaog
import com.dalsatix.wallet.android.features.eos.getEosAccount2
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.android.util.RxUtil

fun Activity.showToast(@StringRes text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

fun Activity.showToast(@StringRes id: Int) = Toast.makeText(this,  getString(id), Toast.LENGTH_SHORT).show()


fun Fragment.showToast(@StringRes text: String) = Toast.makeText(this.activity, text, Toast.LENGTH_SHORT).show()

fun Fragment.showToast(@StringRes id: Int) = Toast.makeText(this.activity,  getString(id), Toast.LENGTH_SHORT).show()

fun Activity.copyToClipboard(content: String) {
    val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The content is trimmed before it reaches the clipboard, so leading or trailing spaces and
    // newlines are dropped.
    clipboard.text = content.trim()
}


fun  Fragment.showCommonDialog(title: String, @DrawableRes icon: Int, s: String?, btnDefault: String, listner: View.OnClickListener) {
    // Does nothing when the fragment has no host activity. The dialog is shown first and then
    // filled in through the chained setters.
    this.activity?.let {

        CommonDilaog(it).apply {
            show()

            setTitle(title)
                    .setIcon(icon)
                    .setContent(s)
                    .setButton(btnDefault)
                    .setListener(listner)
        }
    }
}

fun bindGTtoServer(clientId:String?,type:Int) {

    // A null clientId falls back to the stored key_client_id value, which defaults to "".
    val mClientId=clientId?:PrefsUtil.getString("key_client_id","")
    // Both requests are fire-and-forget: their results and errors are discarded.
    ChainApi.bindGt(mClientId,type)
            .compose(RxUtil.applySchedulers())
            .subscribe({ }, { })

    if(!getEosAccount2(true).isNullOrEmpty()){ // eos账号存在
        EosApi.bindEos(mClientId,type)
                .compose(RxUtil.applySchedulers())
                .subscribe({ }, { })
    }
}

/**
 * 提示并抛异常, 中断后续操作
 */
fun Activity.showErrorAndThrow(s:String?):Nothing{
    // A null message shows no toast, and the exception then carries a fixed fallback text. Either
    // way, the caller's code after this call never runs.
    s?.apply {showToast(this)}
    throw RuntimeException(s?: " interrupt run !!!")
}

fun Activity.openAction(s: String?, action: String) {
    // The !! makes a null s throw NullPointerException before any event is sent. The Fragment
    // overload behaves the same way.
    ChainApp.sendAssetEvent(s!!, action)
}

fun Fragment.openAction(s: String?, action: String) {
    ChainApp.sendAssetEvent(s!!, action)
}
