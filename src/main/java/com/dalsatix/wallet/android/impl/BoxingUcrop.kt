package com.dalsatix.wallet.android.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import com.bilibili.boxing.loader.IBoxingCrop

/**
 * The picker's cropper. No crop screen ships with this build, so the picked image is taken
 * whole: it is copied to the destination and reported back as the crop result at once.
 */
class BoxingUcrop : IBoxingCrop {
    override fun onStartCrop(context: Context, fragment: Fragment, source: Uri, destination: Uri, requestCode: Int) {
        val resolver = context.contentResolver
        resolver.openInputStream(source)?.use { input ->
            resolver.openOutputStream(destination)?.use { input.copyTo(it) }
        }
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, Intent().setData(destination))
    }

    override fun onCropFinish(resultCode: Int, data: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) data?.data else null
}
