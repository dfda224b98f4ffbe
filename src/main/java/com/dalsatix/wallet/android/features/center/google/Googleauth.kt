/*
 * Builds and shows the two-button prompt that asks the user to set up the authenticator before a
 * protected action, and opens the authenticator's store page. The dialog's positive action picks a
 * screen from the account's cached googleAuthStatus. openGooglePlay tries the Play Store app first
 * and falls back to a plain view intent.
 */
package com.dalsatix.wallet.android.features.center.google

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.features.center.google.bind.GoogleBindActivity
import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo
import com.dalsatix.wallet.android.features.dialog.custom.showCustomDialog
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.extensions.toMarketUrl


fun showGoogleAuthDialog(activity: Activity, type: String,from:GoogleAuthSettingsFrom) {

    val title = CtxUtil.getString2(R.string.dialog_default_title)
    // Maps the action type to the name shown in the prompt. Any unrecognised type, including
    // "setPassword", uses R.string.set_password.
    val txtId = when(type){
        "withdrawCoin"->R.string.sweets_detail_type_2
        "setPassword"->R.string.set_password
        "resetPassword"->R.string.update_password
        else-> R.string.set_password
    }
    // The action name is substituted into the password_setting_prompt1 format string.
    val content = String.format(CtxUtil.getString2(R.string.password_setting_prompt1),CtxUtil.getString2(txtId))
    val leftBtnTxt = CtxUtil.getString2(R.string.otc_go_set)
    val rightBtnTxt = CtxUtil.getString2(R.string.dialog_cancel)

    val dialogInfo = BaseDialogInfo(
        title = title, content = content, positive = leftBtnTxt
        , negative = rightBtnTxt
    )
    // A status of "2" routes to GoogleCodeActivity. Any other status opens GoogleBindActivity with
    // typeFrom true. Either way the dialog is closed after the launch.
    dialogInfo.positiveAction = View.OnClickListener {
        if (AccountInfoLiveData.value?.googleAuthStatus!! == "2") {
            GoogleCodeActivity.start(activity,9,from)
        } else {
            GoogleBindActivity.launch(activity, true)
        }
        dialogInfo.dismiss()
    }
    dialogInfo.negativeAction = View.OnClickListener {
        dialogInfo.dismiss()
    }
    activity.showCustomDialog(R.layout.dialog_2buttons, 11,dialogInfo)
}

/**
 * Opens the authenticator in the Play Store app, falling back to [googlePlayUrl] (or the default store page).
 */
fun openGooglePlay(context: Context,googlePlayUrl : String) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        // This is the browser fallback target. It is replaced when the caller supplies a non-empty
        // URL.
        var  uri = "https://play.google.com/store/apps/details?id=com.google.android.apps.authenticator2"
        if (googlePlayUrl.isNotEmpty()){
            uri = googlePlayUrl
        }
        // The package id for the market link comes from the caller URL's "id" query parameter. If
        // that is missing or empty, the authenticator id is used.
        val queryId = Uri.parse(googlePlayUrl).getQueryParameter("id")
        val marketUri = if (queryId != null && queryId.isNotEmpty()
        ) queryId else "com.google.android.apps.authenticator2"
        intent.data = Uri.parse(marketUri.toMarketUrl())

        // Pinning the intent to the Play Store package makes resolveActivity return null when that
        // app is absent, which selects the fallback branch.
        intent.setPackage("com.android.vending")
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {

            // The fallback opens uri with any handler. If nothing resolves, nothing is launched.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(uri)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}
