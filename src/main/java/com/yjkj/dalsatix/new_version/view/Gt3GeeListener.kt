package com.yjkj.dalsatix.new_version.view

import com.dalsatix.wallet.android.data.model.GtTestCode

/**
 * Told the captcha result once the Geetest check has passed, parsed into a GtTestCode.
 */
interface Gt3GeeListener {
    fun onCodeReceived(result: GtTestCode)
}
