package com.dalsatix.wallet.android.features.dialog.custom

import android.app.Dialog
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.annotation.StyleRes
import android.support.v7.app.AppCompatDialog
import android.util.SparseArray
import com.dalsatix.wallet.android.R

/**
 * A dialog whose content is a data-binding layout. Each info set with setDialogInfo is bound to
 * the layout variable of its id, and learns the dialog through its dialogRef so its listeners can
 * close it.
 */
open class CustomDialog(context: Context?, @LayoutRes private val layout: Int, @StyleRes themeResId: Int) :
    AppCompatDialog(context!!, themeResId) {

    /** Holds the dialog an info is shown in, once it is shown. */
    class DialogBinder {
        var dialog: Dialog? = null
    }

    /** What a dialog layout binds. */
    interface IDialogInfo {
        val dialogRef: DialogBinder
    }

    lateinit var binding: ViewDataBinding

    private val dialogInfos = SparseArray<IDialogInfo>()

    open fun getLayoutId(): Int = layout

    open fun <E : IDialogInfo> setDialogInfo(id: Int, obj: E): CustomDialog {
        obj.dialogRef.dialog = this
        dialogInfos.put(id, obj)
        if (::binding.isInitialized) binding.setVariable(id, obj)
        return this
    }

    /** Called once the layout is bound. */
    open fun setupViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, getLayoutId(), null, false)
        setContentView(binding.root)
        for (i in 0 until dialogInfos.size()) {
            binding.setVariable(dialogInfos.keyAt(i), dialogInfos.valueAt(i))
        }
        binding.executePendingBindings()
        setupViews()
    }
}

/** Shows the layout with info bound to its variable variableId. */
fun showDialog(
    context: Context, @LayoutRes layoutId: Int, variableId: Int, info: CustomDialog.IDialogInfo,
    @StyleRes themeResId: Int = R.style.BaseChainDialogStyle
): CustomDialog = CustomDialog(context, layoutId, themeResId).setDialogInfo(variableId, info).apply { show() }

fun Context.showDialog(@LayoutRes layoutId: Int, variableId: Int, info: CustomDialog.IDialogInfo): CustomDialog =
    showDialog(this, layoutId, variableId, info)

fun showCustomDialog(
    context: Context, @LayoutRes layoutId: Int, variableId: Int, info: CustomDialog.IDialogInfo,
    @StyleRes themeResId: Int = R.style.BaseChainDialogStyle
): CustomDialog = showDialog(context, layoutId, variableId, info, themeResId)

fun Context.showCustomDialog(@LayoutRes layoutId: Int, variableId: Int, info: CustomDialog.IDialogInfo): CustomDialog =
    showDialog(this, layoutId, variableId, info)
