package com.dalsatix.wallet.android.data.model

/**
 * Request codes shared by the screens that start the router's activities for a result.
 */
object Constant {
    /** The QR scanner; the same code the asset tab checks in onActivityResult. */
    const val REQUEST_CODE_SCAN = 0x1111
}
