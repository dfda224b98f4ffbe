package com.dalsatix.wallet.android.features.main.dis

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bigkoo.convenientbanner.holder.Holder
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.util.GlideApp

/**
 * A discover banner page: the item's image, or the default banner while it has none.
 */
class DiscoverV2FragmentBannerHolder : Holder<ItemModel>(null) {
    private var imageView: ImageView? = null

    /** The page the banner gives; a page without an ivPost image gets one filling it. */
    override fun a(itemView: View) {
        imageView = itemView.findViewById(R.id.ivPost) ?: ImageView(itemView.context).also {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            (itemView as? ViewGroup)?.addView(it, ViewGroup.LayoutParams(-1, -1))
        }
    }

    override fun a(data: ItemModel) {
        val view = imageView ?: return
        if (data.img.isEmpty()) {
            view.setImageResource(R.mipmap.image_banner_default)
        } else {
            GlideApp.with(view.context).load(data.img)
                .centerCrop()
                .placeholder(R.mipmap.image_banner_default)
                .error(R.mipmap.image_banner_default)
                .into(view)
        }
    }
}
