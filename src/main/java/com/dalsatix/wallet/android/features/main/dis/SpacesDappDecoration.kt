package com.dalsatix.wallet.android.features.main.dis

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Spacing of a horizontal row of dapps: right pixels after each item, top pixels above it.
 */
class SpacesDappDecoration(private val right: Int, private val top: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = right
        outRect.top = top
    }
}
