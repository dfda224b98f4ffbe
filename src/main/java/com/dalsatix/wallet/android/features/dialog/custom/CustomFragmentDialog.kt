package com.dalsatix.wallet.android.features.dialog.custom

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A dialog fragment whose content is the data-binding layout named by the argument
 * "param_layoutid". Each info set with setDialogInfo is bound to the layout variable of its id,
 * and learns the dialog through its dialogRef.
 */
open class CustomFragmentDialog : DialogFragment() {

    lateinit var binding: ViewDataBinding

    private val dialogInfos = SparseArray<CustomDialog.IDialogInfo>()

    fun <E : CustomDialog.IDialogInfo> setDialogInfo(id: Int, obj: E): CustomFragmentDialog {
        dialogInfos.put(id, obj)
        if (::binding.isInitialized) {
            obj.dialogRef.dialog = dialog
            binding.setVariable(id, obj)
        }
        return this
    }

    /** Called once the layout is bound. */
    open fun setupViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, arguments!!.getInt("param_layoutid"), container, false)
        for (i in 0 until dialogInfos.size()) {
            dialogInfos.valueAt(i).dialogRef.dialog = dialog
            binding.setVariable(dialogInfos.keyAt(i), dialogInfos.valueAt(i))
        }
        binding.executePendingBindings()
        setupViews()
        return binding.root
    }
}
