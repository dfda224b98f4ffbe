package com.dalsatix.wallet.android.features.main.mine

import com.dalsatix.wallet.api.ApiUtils

/**
 * What the "me" page shows of the user; read afresh on each access.
 */
class UserStatus {
    /** A local wallet exists (and is logged in to the backend). */
    val hasWallet: Boolean
        get() = ApiUtils.hasLocalWallet()
}
