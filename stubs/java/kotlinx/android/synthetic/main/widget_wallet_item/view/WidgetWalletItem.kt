// Stand-in for the Kotlin Android Extensions synthetic properties of layout widget_wallet_item
// (kotlinx.android.synthetic.main.widget_wallet_item.view): the layout's views inside a view.
package kotlinx.android.synthetic.main.widget_wallet_item.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.main.wallet_b.view.ViewLineTop

/**
 * In this stub, a view that is missing from the layout throws as soon as it is read, because these
 * non-null getters assert what findViewById returns; the plugin's synthetic properties return null
 * instead.
 */
val View.layout_enable: RelativeLayout get() = findViewById(R.id.layout_enable)
val View.layout_disable: RelativeLayout get() = findViewById(R.id.layout_disable)
val View.layout_bottom_bg: ViewLineTop get() = findViewById(R.id.layout_bottom_bg)
val View.layout_bottom_enable_bg: ViewLineTop get() = findViewById(R.id.layout_bottom_enable_bg)
val View.iv_wallet_icon: ImageView get() = findViewById(R.id.iv_wallet_icon)
val View.im_wallet_icon: ImageView get() = findViewById(R.id.im_wallet_icon)
val View.im_wallet_icon_tips: ImageView get() = findViewById(R.id.im_wallet_icon_tips)
val View.img_more: ImageView get() = findViewById(R.id.img_more)
val View.tv_wallet_guide: TextView get() = findViewById(R.id.tv_wallet_guide)
val View.tv_wallet_create: TextView get() = findViewById(R.id.tv_wallet_create)
val View.tv_wallet_name: TextView get() = findViewById(R.id.tv_wallet_name)
val View.tv_asset_desc: TextView get() = findViewById(R.id.tv_asset_desc)
val View.tv_asset: TextView get() = findViewById(R.id.tv_asset)
val View.loading: ProgressBar get() = findViewById(R.id.loading)
val View.progressbar: ProgressBar get() = findViewById(R.id.progressbar)
