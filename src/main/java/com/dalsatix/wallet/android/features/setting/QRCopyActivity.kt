package com.dalsatix.wallet.android.features.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.extensions.showToast

/**
 * Shows the text of a scanned code that the app does not act on, with a button to copy it.
 */
class QRCopyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = intent.getStringExtra(KEY_CONTENT) ?: ""
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(TextView(this).apply {
            text = content
            setTextIsSelectable(true)
        })
        root.addView(Button(this).apply {
            setText(R.string.qr_copy)
            setOnClickListener {
                ViewUtil.copyToClipboard(content, this@QRCopyActivity)
                showToast(R.string.qr_copied)
            }
        })
        setContentView(root)
    }

    override fun getPageTitle(): String = getString(R.string.qr_copy_title)

    companion object {
        private const val KEY_CONTENT = "content"

        fun start(context: Context, content: String) {
            context.startActivity(Intent(context, QRCopyActivity::class.java).putExtra(KEY_CONTENT, content))
        }
    }
}
