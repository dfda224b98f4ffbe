package com.dalsatix.wallet.base

import android.content.Context
import android.support.v7.app.AppCompatActivity
import com.dalsatix.wallet.base.utils.I18NUtil

/**
 * Base of the screens of the base modules (such as KYC): they show in the language the user chose.
 */
open class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(I18NUtil.wrapContext(newBase))
    }
}
