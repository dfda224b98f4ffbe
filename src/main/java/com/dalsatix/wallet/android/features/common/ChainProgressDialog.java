/*
 * Wraps an AlertDialog that shows the base_progress_view_loading layout with a message line. The
 * dialog is built in the constructor, so callers set the message and cancelability, then call show
 * and later dismiss on the same instance.
 */
package com.dalsatix.wallet.android.features.common;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dalsatix.wallet.android.R;

public class ChainProgressDialog {

    private AlertDialog dialog;
    private TextView messageView;

    public ChainProgressDialog(Context context) {
        View dialogContent = View.inflate(context, R.layout.base_progress_view_loading, null);
        messageView = dialogContent.findViewById(R.id.tv_text);
        // The BaseChainDialogStyle theme is applied through the builder. The view is attached
        // before create, so messageView can still be changed while the dialog is showing.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BaseChainDialogStyle);
        dialog = builder
                .setView(dialogContent)
                .create();
    }

    public void setMessage(String message) {
        if (dialog != null && messageView != null) {
            messageView.setText(message);
        }
    }

    public void setMessageRes(@StringRes int resId) {
        if (dialog != null && messageView != null) {
            messageView.setText(resId);
        }
    }

    public void setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
