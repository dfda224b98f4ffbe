package com.dalsatix.wallet.android.features.otc.order

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.ImageShow
import com.dalsatix.wallet.android.features.base.DBViewHolder
import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo
import com.yuyh.library.imgsel.common.ImageLoader
import io.reactivex.functions.Consumer

/** Draws the picked image files with Glide. */
fun appealImageLoader(): ImageLoader = ImageLoader { context, path, imageView -> Glide.with(context).load(path).into(imageView) }

/** The complaint could not be loaded: the user is told and the screen closes. */
val Activity.loadErrorConsumer: Consumer<Throwable>
    get() = Consumer {
        Toast.makeText(this, it.message ?: getString(R.string.sys_error_retry), Toast.LENGTH_SHORT).show()
        finish()
    }

/**
 * The evidence images: each shows its picture with its upload state (spinner while uploading, a
 * mark when it failed); the cross removes it, and onRemove drops it from the screen's own list.
 */
fun appealEvidenceAdapter(context: Context, layoutId: Int, onRemove: (ImageShow) -> Unit): BaseQuickAdapter<ImageShow, DBViewHolder> =
    object : BaseQuickAdapter<ImageShow, DBViewHolder>(layoutId, ArrayList()) {
        override fun convert(helper: DBViewHolder, item: ImageShow) {
            Glide.with(context).load(item.image_url).into(helper.getView<ImageView>(R.id.img_upload_appeal))
            helper.getView<View>(R.id.loading).visibility = if (item.result == "2") View.VISIBLE else View.GONE
            helper.getView<View>(R.id.fale).visibility = if (item.result == "1") View.VISIBLE else View.GONE
            helper.getView<View>(R.id.img_del).setOnClickListener {
                data.remove(item)
                onRemove(item)
                notifyDataSetChanged()
            }
        }
    }

/** The dialog's cancel: it only closes the dialog, leaving the failed images as they are. */
fun appealRecordsCancelListener(info: BaseDialogInfo): View.OnClickListener = View.OnClickListener { info.dialogRef.dialog?.dismiss() }
