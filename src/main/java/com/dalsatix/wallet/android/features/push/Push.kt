package com.dalsatix.wallet.android.features.push

import android.content.Context
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.android.util.extensions.bindGTtoServer
import com.dalsatix.wallet.api.ApiUtils

/**
 * Starts push for this device. No push service can be had here, so the installation's id stands
 * as the push client id: it is kept under "key_client_id", where the account bindings read it,
 * and bound to the logged-in wallet on the backend (type 1: an Android device).
 */
fun initPush(context: Context) {
    var clientId = PrefsUtil.getString("key_client_id", "")
    if (clientId.isEmpty()) {
        clientId = ApiUtils.getDeviceId()
        PrefsUtil.putString("key_client_id", clientId)
    }
    if (ApiUtils.hasLocalWallet()) {
        bindGTtoServer(clientId, 1)
    }
}
