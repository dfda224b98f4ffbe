/*
 * A wallet picker that the caller opens for a result through either start overload. The reason and
 * the optional route travel as intent extras, and onCreate chooses the list's source from them. A
 * tap in open either continues the route or starts another screen, then returns the wallet type
 * and finishes.
 */
package com.dalsatix.wallet.android.features.main.wallet_b

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.RouteApp
import com.dalsatix.wallet.android.data.model.RouteModel
import com.dalsatix.wallet.android.data.model.Wallets
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.center.login.LoginActivity
import com.dalsatix.wallet.android.features.eos_v2.EosImportActivity
import com.dalsatix.wallet.android.features.main.wallets.CreateLocalAllWalletActivity
import com.dalsatix.wallet.android.features.main.wallets.CreateLocalWalletActivity
import com.dalsatix.wallet.android.features.mnemonic.BackupMnemonicActivity
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.WALLET_SELECT_TYPE
import com.dalsatix.wallet.android.util.extensions.isWalletTypeAvailable

/**
 * Lists the wallets to go on with, for the reason "type" (a WALLET_SELECT_TYPE ordinal) gives.
 * SELECT and SELECT_SUPPOR list the ready wallets of the route ("route") and go on with the route
 * in the chosen one; ADD and ADD_OR_EXP open the chosen wallet's create (or login) screen, IMPORT
 * its import screen. The chosen wallet type is the result, under "wallet".
 */
class WalletsSelectActivity : BaseActivity() {

    /**
     * Set at the start of onCreate, before getPageTitle or isSelect read it.
     */
    private lateinit var selectType: WALLET_SELECT_TYPE
    private var routeModel: RouteModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallets_select)
        // The extra holds an ordinal. A missing extra gives 0, the first WALLET_SELECT_TYPE
        // constant, and a number past the last constant throws.
        selectType = WALLET_SELECT_TYPE.values()[intent.getIntExtra(KEY_TYPE, 0)]
        // Null when the caller passed no route. The select modes then fall back to
        // getSelectableWallets, as the add modes do.
        routeModel = intent.getSerializableExtra(KEY_ROUTE) as RouteModel?
        val route = routeModel
        val wallets = if (isSelect() && route != null) {
            CtxUtil.getWalletsByRoute(route).filter { it.type.isWalletTypeAvailable() }
        } else CtxUtil.getSelectableWallets(selectType)
        val list = findViewById<ListView>(R.id.wallets_select_list)
        // An empty wallet list shows the wallets_select_empty view instead.
        list.emptyView = findViewById(R.id.wallets_select_empty)
        list.adapter = object : ArrayAdapter<Wallets>(this, R.layout.item_wallet_select, wallets) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                (super.getView(position, convertView, parent) as TextView).apply {
                    setText(wallets[position].title)
                    setCompoundDrawablesWithIntrinsicBounds(wallets[position].icon, 0, 0, 0)
                }
        }
        list.setOnItemClickListener { _, view, position, _ -> open(wallets[position].type, view) }
    }

    override fun getPageTitle(): String = getString(
        when {
            isSelect() -> R.string.wallets_select_title
            selectType == WALLET_SELECT_TYPE.IMPORT -> R.string.wallets_select_import_title
            else -> R.string.wallets_select_add_title
        })

    private fun isSelect() = selectType == WALLET_SELECT_TYPE.SELECT || selectType == WALLET_SELECT_TYPE.SELECT_SUPPOR

    /**
     * "cloud" is checked before the mode, so it opens login in both IMPORT and ADD. In IMPORT,
     * "eos" opens EosImportActivity and any other name opens the mnemonic restore. In the add
     * modes, "eos" opens CreateLocalAllWalletActivity.
     */
    private fun open(wallet: String, view: View) {
        val route = routeModel
        if (isSelect() && route != null) {
            // The route's map is replaced by one entry for the chosen wallet.
            route.map = hashMapOf(wallet to true)
            RouteApp.instance.routeOpen(route, this, view, AppUtil(this))
        } else if (wallet == "cloud") {
            LoginActivity.start(this)
        } else if (selectType == WALLET_SELECT_TYPE.IMPORT) {
            if (wallet == "eos") EosImportActivity.start(this)
            else BackupMnemonicActivity.start(this, BackupMnemonicActivity.TYPE_RESTORE)
        } else {
            if (wallet == "eos") CreateLocalAllWalletActivity.start(this)
            else startActivity(Intent(this, CreateLocalWalletActivity::class.java))
        }
        // The result is set in every branch, even after another screen has started, so the caller
        // always receives the chosen type.
        setResult(Activity.RESULT_OK, Intent().putExtra(KEY_WALLET, wallet))
        finish()
    }

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_ROUTE = "route"
        const val KEY_WALLET = "wallet"

        /**
         * Both start overloads share this, so the extras' keys and the ordinal encoding match what
         * onCreate reads.
         */
        private fun intent(context: Context, type: WALLET_SELECT_TYPE, routeModel: RouteModel?) =
            Intent(context, WalletsSelectActivity::class.java).putExtra(KEY_TYPE, type.ordinal).putExtra(KEY_ROUTE, routeModel)

        fun start(activity: Activity, type: WALLET_SELECT_TYPE, routeModel: RouteModel?, requestCode: Int) =
            activity.startActivityForResult(intent(activity, type, routeModel), requestCode)

        fun start(fragment: Fragment, type: WALLET_SELECT_TYPE, routeModel: RouteModel?, requestCode: Int) =
            fragment.startActivityForResult(intent(fragment.requireContext(), type, routeModel), requestCode)
    }
}
