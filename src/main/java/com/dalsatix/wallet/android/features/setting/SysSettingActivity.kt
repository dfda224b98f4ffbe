/*
 * Builds the system settings screen and connects its PIN, update-check, language, currency-unit
 * and fingerprint rows to their actions. setupItems reads the setting manager and PrefsUtil to
 * fill each row's text and switch state and to attach its click handler. Language and currency are
 * picked from a ListSFragmentDialog, which saves the choice and updates the row's right text
 * immediately. Fingerprint login can only be toggled when a PIN exists and an identity check
 * passes, and its state is stored under "setting_fingerprint".
 */
package com.dalsatix.wallet.android.features.setting

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.databinding.ActivitySysSettingsBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.DBViewHolder
import com.dalsatix.wallet.android.features.dialog.custom.AdapterBinder
import com.dalsatix.wallet.android.features.dialog.custom.CustomFragmentDialog
import com.dalsatix.wallet.android.features.dialog.custom.FragmentDialogInfo
import com.dalsatix.wallet.android.features.dialog.custom.FragmentDialogOnItemClickListener
import com.dalsatix.wallet.android.features.dialog.custom.ListSFragmentDialog
import com.dalsatix.wallet.android.features.password.PasswordSettingActivity
import com.dalsatix.wallet.android.features.sys.authorization.AuthType
import com.dalsatix.wallet.android.features.sys.authorization.FingerprintAuthHelper
import com.dalsatix.wallet.android.features.sys.authorization.authorize
import com.dalsatix.wallet.android.net.checkUpdateApp
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import com.dalsatix.wallet.android.widget.LSettingItem
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.CurrencyUnit
import com.dalsatix.wallet.base.utils.I18NUtil
import com.dalsatix.wallet.base.utils.SupportLanguage

class SysSettingActivity : BaseActivity() {
    companion object {
        private val TAG = "SysSettingActivity"

        fun getTag() = TAG

        /**
         * Convenience launcher, so callers need no knowledge of this activity's intent setup.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SysSettingActivity::class.java))
        }
    }

    /**
     * Assigned in onCreate before the first setupItems call, and every later access comes after
     * that.
     */
    private lateinit var binding: ActivitySysSettingsBinding
    override fun getPageTitle() = getString(R.string.title_sys_settings)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sys_settings)
        // Exposes this activity to the layout's data-binding expressions.
        binding.activity = this
        setupItems()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on return from another screen. After a first PIN is set in
        // PasswordSettingActivity, for example, the PIN row switches to the reset label and its
        // click starts requiring identity verification.
        setupItems()
    }

    private fun setupItems() {
        // With a PIN, the row reads as a reset and needs authorization first. Without one, a tap
        // opens the password screen directly.
        if (ChainApp.getInstance().getApplicationComponent().getSettingManager().hasPin()) {
            binding.pinItem.setLeftText(CtxUtil.getString2(R.string.pin_reset))
            binding.pinItem.setOnLSettingItemClick(object : LSettingItem.OnLSettingItemClick {
                override fun onClick(isChecked: Boolean) {
                    // The password screen opens once authorize emits. The empty error handler
                    // means a failed authorization leaves the screen as it was.
                    authorize(this@SysSettingActivity, AuthType.IDENTITY_VERIFY).subscribe({
                        startActivity(Intent(this@SysSettingActivity, PasswordSettingActivity::class.java).putExtra("from_restore", 3))
                    }, { })
                }
            })
        } else {
            binding.pinItem.setOnLSettingItemClick(object : LSettingItem.OnLSettingItemClick {
                override fun onClick(isChecked: Boolean) {
                    startActivity(Intent(this@SysSettingActivity, PasswordSettingActivity::class.java).putExtra("from_restore", 3))
                }
            })
        }

        binding.checkUpdateItem.setOnLSettingItemClick(object : LSettingItem.OnLSettingItemClick {
            override fun onClick(isChecked: Boolean) {
                // showToast = true is passed so that a manual check gives visible feedback.
                checkUpdateApp(showToast = true)
            }
        })

        // When no language has been saved, the elvis fallback leaves the right text blank.
        binding.switchLanguageItem.setRightText(I18NUtil.getSavedLanguage()?.desc ?: "")
        binding.switchLanguageItem.setOnLSettingItemClick(object : LSettingItem.OnLSettingItemClick {
            override fun onClick(isChecked: Boolean) {
                showSwitchLanguage()
            }
        })

        // The stored "legal_tender" preference wins. The setting manager's legal tender is used
        // only as the default when nothing is stored, and a name with no matching CurrencyUnit
        // shows as blank text.
        val curCurrencyUnitDesc =
            CurrencyUnit.fromName(PrefsUtil.get("legal_tender", ChainApp.getInstance().getApplicationComponent().getSettingManager().getLegalTender()))?.desc
                ?: ""
        binding.currencyUnitItem.setRightText(curCurrencyUnitDesc)
        binding.currencyUnitItem.setOnLSettingItemClick(object : LSettingItem.OnLSettingItemClick {
            override fun onClick(isChecked: Boolean) {
                showSwitchCurrencyUnit()
            }
        })

        val fingerAuth = PrefsUtil.get("setting_fingerprint", false)
        // The switch starts from the stored flag, which defaults to off.
        binding.fingerLoginItem.setSwitchStatus(fingerAuth)
        binding.fingerLoginItem.setOnLSettingItemClick(object : LSettingItem.OnLSettingItemClick {
            override fun onClick(isChecked: Boolean) {
                setFingerAuthWay(isChecked)
                // The event records the requested state as soon as the row is tapped, before the
                // asynchronous authorization decides whether the change is saved.
                ChainApp.sendEvent("My", if (isChecked) "ON" else "OFF", "click_setting_recognition")
            }
        })
    }

    /**
     * This field is recreated on each setFingerAuthWay call, and setFingerprintEnabled reuses it
     * instead of building another.
     */
    private var fingerprintAuthHelper: FingerprintAuthHelper? = null

    /**
     * Checks run in order: PIN present, then (only when enabling) fingerprint hardware, then an
     * enrolled fingerprint, then identity verification. Each failed check shows a toast and
     * returns without touching the stored flag. Disabling skips the hardware checks but still
     * needs authorization.
     */
    private fun setFingerAuthWay(isChecked: Boolean) {
        if (!ChainApp.getInstance().getApplicationComponent().getSettingManager().hasPin()) {
            //还没有设置PIN, 要先设置PIN
            showToast(CtxUtil.getString2(R.string.pin_set_first))
            return
        }
        fingerprintAuthHelper = FingerprintAuthHelper()
        if (isChecked) {
            if (!fingerprintAuthHelper!!.hasHardware()) {
                showToast(R.string.auth_fingerprint_no_device)
                return
            }
            if (!fingerprintAuthHelper!!.isEnrolled()) {
                showToast(R.string.auth_fingerprint_to_setting)
                return
            }
        }
        // The result is a boolean. True applies the requested state, and false shows a failure
        // toast.
        authorize(this, AuthType.IDENTITY_VERIFY).subscribe({ result ->
            if (result) {
                setFingerprintEnabled(isChecked)
            } else {
                showToast(R.string.auth_fingerprint_password_failed)
            }
        }, { })
    }

    /**
     * Enabling checks enrollment again before saving. If nothing is enrolled, the switch and the
     * preference are left unchanged.
     */
    private fun setFingerprintEnabled(enabled: Boolean) {
        if (enabled) {
            val helper = fingerprintAuthHelper ?: FingerprintAuthHelper()
            fingerprintAuthHelper = helper
            if (helper.isEnrolled()) {
                binding.fingerLoginItem.setSwitchStatus(true)
                PrefsUtil.put("setting_fingerprint", true)
                // Turning fingerprint login on also clears the reminder flag stored under
                // "setting_remind_fingerprint".
                PrefsUtil.put("setting_remind_fingerprint", false)
            } else {
                showToast(R.string.auth_fingerprint_no_support)
            }
        } else {
            // Turning it off always succeeds here, and the switch, the preference and a
            // confirmation toast are updated together.
            binding.fingerLoginItem.setSwitchStatus(false)
            PrefsUtil.put("setting_fingerprint", false)
            showToast(R.string.auth_fingerprint_closed)
        }
    }

    /**
     * Opens a single-choice list of every SupportLanguage, with the saved language preselected.
     */
    fun showSwitchLanguage() {
        val currentLanguage = I18NUtil.getSavedLanguage()
        val fragmentDialog =
            ListSFragmentDialog.create<SupportLanguage>(R.layout.dialog_list_select_layout, R.layout.dialog_list_item_language).apply {
                setDialogInfo(11, FragmentDialogInfo().apply {
                    title = CtxUtil.getString2(R.string.mine_setting_select_language)
                    closeListener = View.OnClickListener {
                        dialogRef.dialog?.dismiss()
                    }
                })
                setSelectedItem(currentLanguage)
                setAdapterBinder(object : AdapterBinder<SupportLanguage> {
                    override fun bindItem(holder: DBViewHolder, item: SupportLanguage, selected: SupportLanguage?) {
                        // binding variable ids: 16 = selected item, 12 = row item
                        holder.setVariable(16, selectedItem)
                        holder.setVariable(12, item)
                    }
                })

                setItemClickListener(object : FragmentDialogOnItemClickListener<SupportLanguage> {
                    override fun onItemClick(fragmentDialog: CustomFragmentDialog, v: View, item: SupportLanguage): Boolean {
                        // Tapping the current language does nothing. A new choice updates the
                        // dialog's selection, the row text and the app language, in that order.
                        if (selectedItem != item) {
                            setSelectedItem(item)
                            this@SysSettingActivity.binding.switchLanguageItem.setRightText(item.desc)

                            I18NUtil.setLanguage(this@SysSettingActivity, item, true)
                        }
                        return true
                    }
                })
                // Every SupportLanguage value is offered, in declaration order.
                setDataList(SupportLanguage.values().toList())
            }

        fragmentDialog.show(supportFragmentManager, "SwitchLanguageListFragmentDialog")
    }

    /**
     * Same dialog pattern as the language picker, but for CurrencyUnit. The current unit is
     * resolved the same way as in setupItems, so the preselected item matches the row text.
     */
    fun showSwitchCurrencyUnit() {
        val currentCurrencyUnit =
            CurrencyUnit.fromName(PrefsUtil.get("legal_tender", ChainApp.getInstance().getApplicationComponent().getSettingManager().getLegalTender()))

        val fragmentDialog =
            ListSFragmentDialog.create<CurrencyUnit>(R.layout.dialog_list_select_layout, R.layout.dialog_list_item_currency_unit).apply {
                setDialogInfo(11, FragmentDialogInfo().apply {
                    title = CtxUtil.getString2(R.string.mine_setting_select_currency_unit)
                    closeListener = View.OnClickListener {
                        dialogRef.dialog?.dismiss()
                    }
                })
                setSelectedItem(currentCurrencyUnit)
                setAdapterBinder(object : AdapterBinder<CurrencyUnit> {
                    override fun bindItem(holder: DBViewHolder, item: CurrencyUnit, selected: CurrencyUnit?) {
                        // binding variable ids: 16 = selected item, 12 = row item
                        holder.setVariable(16, selectedItem)
                        holder.setVariable(12, item)
                    }
                })

                setItemClickListener(object : FragmentDialogOnItemClickListener<CurrencyUnit> {
                    override fun onItemClick(fragmentDialog: CustomFragmentDialog, v: View, item: CurrencyUnit): Boolean {
                        // A new unit is written to the "legal_tender" preference and the setting
                        // manager, and then posted on RxBus so subscribers can react. If the same
                        // unit is picked again, nothing is saved or posted.
                        if (selectedItem != item) {
                            setSelectedItem(item)
                            PrefsUtil.put("legal_tender", item.name)

                            this@SysSettingActivity.binding.currencyUnitItem.setRightText(item.desc)

                            ChainApp.getInstance().getApplicationComponent().getSettingManager().setLegalTender(item.name)
                            RxBus.post(item)
                        }
                        return false
                    }
                })
                // Every CurrencyUnit value is offered, in declaration order.
                setDataList(CurrencyUnit.values().toList())
            }

        // The tag string identifies this dialog in supportFragmentManager.
        fragmentDialog.show(supportFragmentManager, "SwitchCurrencyListSFragmentDialog")
    }
}
