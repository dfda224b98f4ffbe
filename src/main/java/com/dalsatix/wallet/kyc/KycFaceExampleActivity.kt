/*
 * Builds its whole layout in code when created: a header whose back action finishes the screen, a
 * centred prompt, and below it an image view that Glide fills from KYCApi.getCardExamplesUrl().
 */
package com.dalsatix.wallet.kyc

import android.os.Bundle
import android.view.Gravity
import com.bumptech.glide.Glide
import com.dalsatix.wallet.base.BaseActivity
import com.dalsatix.wallet.base.CtxUtil
import com.dalsatix.wallet.base.widget.AKHeaderView
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * Shows how the certification photos should look: the example image that the server keeps at
 * KYCApi.getCardExamplesUrl().
 */
class KycFaceExampleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The true argument makes the built vertical layout the activity's content view, so no
        // setContentView call follows.
        AnkoContext(this, this, true).verticalLayout {
            backgroundColorResource = R.color.base_bg_activity
            ankoView({ AKHeaderView(it) }, theme = 0) {
                titleResource = R.string.kyc_show_example
                titleBackListener { finish() }
            }
            textView(R.string.kyc_example_prompt) {
                gravity = Gravity.CENTER
                textSize = 14f
                textColor = CtxUtil.getColor(R.color.base_text_primary)
            }.lparams(width = matchParent, height = wrapContent) {
                setMargins(dip(15), dip(15), dip(15), dip(15))
            }
            val image = imageView().lparams(width = matchParent, height = wrapContent) {
                setMargins(dip(15), dip(15), dip(15), dip(15))
            }
            // With the width matching the parent and the height wrapping, adjusting the bounds
            // lets the view's height follow the loaded image's aspect ratio rather than its pixel
            // size.
            image.adjustViewBounds = true
            // Glide.with on the activity ties the request to its lifecycle, so a load still
            // running when the screen is destroyed does not outlive it.
            Glide.with(this@KycFaceExampleActivity).load(KYCApi.getCardExamplesUrl()).into(image)
        }
    }
}
