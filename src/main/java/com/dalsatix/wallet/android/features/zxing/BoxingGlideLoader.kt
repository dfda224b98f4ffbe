package com.dalsatix.wallet.android.features.zxing

import android.widget.ImageView
import com.bilibili.boxing.loader.IBoxingMediaLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/**
 * Draws the image picker's pictures with Glide: thumbnails cropped to the cell size, raw images
 * scaled to fit the given size.
 */
class BoxingGlideLoader : IBoxingMediaLoader {

    override fun displayThumbnail(img: ImageView, absPath: String, width: Int, height: Int) {
        Glide.with(img.context)
                .load("file://$absPath")
                .apply(RequestOptions().override(width, height).centerCrop())
                .into(img)
    }

    override fun displayRaw(img: ImageView, absPath: String, width: Int, height: Int) {
        Glide.with(img.context)
                .load("file://$absPath")
                .apply(RequestOptions().override(width, height).fitCenter())
                .into(img)
    }
}
