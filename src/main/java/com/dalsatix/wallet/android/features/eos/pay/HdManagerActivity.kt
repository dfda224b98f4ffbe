/*
 * Settings screen for the HD wallet, built with data binding. start passes an EosManagerModel.
 * onCreate shows the model's asset price and the wallet title, then wires two setting rows: one
 * opens BackupMnemonicActivity and the other opens EosImportActivity. Nothing is refreshed after
 * onCreate.
 */
package com.dalsatix.wallet.android.features.eos.pay

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.EosManagerModel
import com.dalsatix.wallet.android.databinding.ActivityHdManagerBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.eos_v2.EosImportActivity
import com.dalsatix.wallet.android.features.mnemonic.BackupMnemonicActivity
import java.io.Serializable

/**
 * The HD (local) wallet's settings: its worth, backing up the mnemonic, and importing an EOS
 * account into the wallet from its private key.
 */
class HdManagerActivity : BaseActivity() {
    lateinit var binding: ActivityHdManagerBinding

    override fun getPageTitle(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call both sets the content view and returns the binding, so every view below is
        // reached through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hd_manager)
        // Throws if the activity is opened without the model extra; start always supplies it.
        val model = intent.getSerializableExtra(KEY_MODEL) as EosManagerModel
        binding.txWalletTitle.setText(R.string.hd_wallet_title)
        binding.txCeratePriceDiscount.text = model.getAssetPrice()
        binding.itemMnemonic.setLeftText(getString(R.string.hd_backup_mnemonic))
        binding.itemMnemonic.setOnLSettingItemClick {
            startActivity(Intent(this, BackupMnemonicActivity::class.java).putExtra("extra_type", 0))
        }
        binding.itemImportWallet.setLeftText(getString(R.string.eos_import_title))
        binding.itemImportWallet.setOnLSettingItemClick { EosImportActivity.start(this) }
    }

    companion object {
        /**
         * Same key as EosAccountManagerActivity uses, so both screens receive the model the same
         * way.
         */
        private const val KEY_MODEL = "eosAccessCNY"

        fun start(context: Context, eosManagerModel: EosManagerModel) {
            context.startActivity(Intent(context, HdManagerActivity::class.java).putExtra(KEY_MODEL, eosManagerModel as Serializable))
        }
    }
}
