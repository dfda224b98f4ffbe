package com.dalsatix.wallet.android.features.base

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

/**
 * A list row whose layout is a data-binding layout: rows set their item on the row's binding.
 */
open class DBViewHolder(view: View) : BaseViewHolder(view) {

    /** Bound on first use; a row layout without data binding fails here. */
    val binding: ViewDataBinding by lazy {
        DataBindingUtil.getBinding<ViewDataBinding>(itemView) ?: DataBindingUtil.bind<ViewDataBinding>(itemView)!!
    }

    /** Sets a binding variable (a BR id) and binds it at once, so the row shows it. */
    fun setVariable(variableId: Int, value: Any?) {
        binding.setVariable(variableId, value)
        binding.executePendingBindings()
    }
}
