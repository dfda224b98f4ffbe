package com.dalsatix.wallet.android.util

import android.widget.Toast
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.base.BaseApp
import java.util.HashMap

/**
 * Tells the user how a share ended. ShareSDK may call back off the main thread, so errors are
 * logged rather than toasted.
 */
object ShareUtil : PlatformActionListener {
    override fun onComplete(platform: Platform?, action: Int, result: HashMap<String, Any>?) {
        Toast.makeText(BaseApp.getApplication(), R.string.share_success, Toast.LENGTH_SHORT).show()
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        throwable?.printStackTrace()
    }

    override fun onCancel(platform: Platform?, action: Int) {}
}
