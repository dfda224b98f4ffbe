package com.dalsatix.wallet.android.features.setting

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import android.widget.TextView
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.base.event.CurrencyUnit

/**
 * Lets the user pick the currency that values are shown in; the pick is kept (and posted) by the
 * setting manager and shown in target.
 */
fun showCurrencyPicker(fragmentManager: FragmentManager, target: TextView) {
    val picker = CurrencyPickerDialog()
    picker.target = target
    picker.show(fragmentManager, "currency_picker")
}

class CurrencyPickerDialog : DialogFragment() {
    var target: TextView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val units = CurrencyUnit.values()
        val settingManager = ChainApp.getInstance().getApplicationComponent().getSettingManager()
        val current = units.indexOfFirst { it.name == settingManager.getLegalTender() }
        return AlertDialog.Builder(activity!!)
            .setTitle(R.string.mine_select_currency)
            .setSingleChoiceItems(units.map { it.desc }.toTypedArray(), current) { dialog, which ->
                settingManager.setCurrencyUnit(units[which])
                target?.text = units[which].desc
                dialog.dismiss()
            }
            .create()
    }
}
