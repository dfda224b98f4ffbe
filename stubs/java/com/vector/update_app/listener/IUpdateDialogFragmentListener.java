// Stand-in for update_app's IUpdateDialogFragmentListener (com.vector.update_app.listener): told
// when the user turns down the offered update.
package com.vector.update_app.listener;

import com.vector.update_app.UpdateAppBean;

public interface IUpdateDialogFragmentListener {
    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);
}
