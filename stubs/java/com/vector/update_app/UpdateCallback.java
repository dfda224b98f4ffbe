// Stand-in for update_app's UpdateCallback (com.vector.update_app): turns the check's answer into
// an UpdateAppBean and hears whether there is a new version. By default a new version is offered
// in the manager's dialog.
package com.vector.update_app;

import com.google.gson.Gson;

public class UpdateCallback {

    protected UpdateAppBean parseJson(String json) {
        return new Gson().fromJson(json, UpdateAppBean.class);
    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
        updateAppManager.showDialogFragment();
    }

    protected void noNewApp(String error) {
    }

    protected void onBefore() {
    }

    protected void onAfter() {
    }
}
