package com.dalsatix.wallet.android.util.extensions

import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.util.CtxUtil

/**
 * Toast for a create or import route to a wallet that is already logged in.
 */
val walletIsLoginMessage: String
    get() = CtxUtil.getString2(R.string.wallet_route_login_tips)
