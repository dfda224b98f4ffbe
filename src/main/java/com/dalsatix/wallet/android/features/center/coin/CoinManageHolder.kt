package com.dalsatix.wallet.android.features.center.coin

import android.view.View
import com.dalsatix.wallet.android.features.base.DBViewHolder

/** A row of the coin manage list, bound through its layout's data binding. */
class CoinManageHolder(view: View) : DBViewHolder(view) {

    fun bindData(variableId: Int, value: Any?) = setVariable(variableId, value)
}
