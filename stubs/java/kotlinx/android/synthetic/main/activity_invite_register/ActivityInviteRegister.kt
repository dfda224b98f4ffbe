// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_invite_register
// (kotlinx.android.synthetic.main.activity_invite_register): the layout's views of an activity.
package kotlinx.android.synthetic.main.activity_invite_register

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalsatix.wallet.android.R

/**
 * Each access searches the layout again, unlike the plugin, which caches the views it finds for an
 * activity.
 */
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)

val Activity.tv_copy_invite_code: TextView get() = findViewById(R.id.tv_copy_invite_code)

val Activity.tv_reward_rule: TextView get() = findViewById(R.id.tv_reward_rule)

val Activity.btn_invite: View get() = findViewById(R.id.btn_invite)

val Activity.tv_invite_code: TextView get() = findViewById(R.id.tv_invite_code)

val Activity.tv_invite_desc: TextView get() = findViewById(R.id.tv_invite_desc)

val Activity.img_bg_invite: ImageView get() = findViewById(R.id.img_bg_invite)

val Activity.iv_qr: ImageView get() = findViewById(R.id.iv_qr)
