/*
 * Binds the android:coin_icon layout attribute, so data-binding layouts load a coin icon URL into
 * an ImageView through Glide without animation.
 */
package com.dalsatix.wallet.android.widget

import android.databinding.BindingAdapter
import android.widget.ImageView
import com.dalsatix.wallet.android.util.GlideApp

/**
 * DataBinding 加载币种图标
 */
object CoinImageBindingAdapter {
    @JvmStatic
    @BindingAdapter("android:coin_icon")
    fun loadCoinIcon(view: ImageView, url:String) {
        GlideApp.with(view.context).load(url).dontAnimate().into(view)
    }
}
