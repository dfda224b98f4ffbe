// Stand-in for AgentWeb's AgentWebUIControllerImplBase (com.just.agentweb): the UI that AgentWeb
// shows for a page, a message as a Toast and a choice as a list dialog.
package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;
import android.widget.Toast;

public class AgentWebUIControllerImplBase {
    protected static final String TAG = "AgentWebUIController";
    private Activity activity;

    final void bindActivity(Activity activity) {
        this.activity = activity;
    }

    public void onShowMessage(String message, String intent) {
        if (activity != null && message != null && !message.isEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** The callback gets the chosen index as the message's what, or -1 when cancelled. */
    public void onSelectItemsPrompt(WebView view, String url, String[] ways, final Handler.Callback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(ways, (dialog, which) -> callback.handleMessage(Message.obtain(null, which)))
                .setOnCancelListener(dialog -> callback.handleMessage(Message.obtain(null, -1)))
                .show();
    }
}
