/*
 * Builds a settings-style screen as a fragment whose view is inflated through data binding. It
 * wires each row to an activity or action and runs an image banner filled from the wallet manager.
 * Banner items live in a list held by the fragment that onViewCreated refills, while runBanner
 * starts or stops auto-turning as the fragment resumes, pauses or is destroyed. RxBus
 * subscriptions for token changes and red-dot events are kept in a CompositeDisposable that is
 * cleared with the view. The cold-wallet row first makes sure camera and storage read access are
 * granted, requesting them under code 101 if needed, then loads a plugin off the main thread and
 * opens its home activity.
 */
package com.dalsatix.wallet.android.features.main.mine

import android.Manifest
import android.arch.lifecycle.Observer
import android.content.Intent
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.content.ContextCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.dalsatix.component.loadPlugin
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfo
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.data.model.RouteApp
import com.dalsatix.wallet.android.databinding.FragmentMine130Binding
import com.dalsatix.wallet.android.features.addressbook.AddressBookActivity
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.features.main.wallet_b.LocalMeHolderView
import com.dalsatix.wallet.android.features.setting.AboutUsActivity
import com.dalsatix.wallet.android.features.setting.DebugActivity
import com.dalsatix.wallet.android.features.setting.FeedbackProblemActivity
import com.dalsatix.wallet.android.features.setting.SysSettingActivity
import com.dalsatix.wallet.android.features.setting.showCurrencyPicker
import com.dalsatix.wallet.android.features.sweets.InviteRegisterActivity
import com.dalsatix.wallet.android.features.web.CommonWebActivity
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.PrefsUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.extensions.setGone
import com.dalsatix.wallet.android.util.extensions.setVisible
import com.dalsatix.wallet.android.util.extensions.showToast
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.CurrencyUnit
import com.dalsatix.wallet.base.event.EventRedDot
import com.dalsatix.wallet.base.event.EventTokenChanged
import com.just.agentweb.LogUtils

import kotlinx.android.synthetic.main.fragment_mine_130.*

import org.jetbrains.anko.doAsync

import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import android.widget.Toast

class MineFragment130 : BaseFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : FragmentMine130Binding
    /**
     * One instance for the fragment's life; the binding is pointed back at this same object
     * whenever account or token state changes.
     */
    val userStatus = UserStatus()
    val bannerItems =  ArrayList<ItemModel>()
    /**
     * clear() in onDestroyView drops the subscriptions but leaves the container reusable for the
     * next onViewCreated.
     */
    private val disposables = CompositeDisposable()
    companion object {
        // onRequestPermissionsResult requires every requested permission to be granted.
        private val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        fun newInstance(): MineFragment130 {
            return MineFragment130()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching to container; the fragment machinery adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine_130, container, false)
        binding.userStatus = userStatus
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.itemHelpCenter.setOnLSettingItemClick {
            CommonWebActivity.open(
                _mActivity,
                PrefsUtil.getHelpCenter(),
                getString(R.string.title_product_name)
            )
            ChainApp.sendEvent("My", "", "click_my_helpcenter")
        }
        // Row visibility follows ApiUtils.showHelpCenter() once per view creation; the click
        // handler above is installed either way.
        if (ApiUtils.showHelpCenter()) {
            binding.itemHelpCenter.setVisible()
        } else {
            binding.itemHelpCenter.setGone()
        }
        binding.itemFeedback.setOnLSettingItemClick {
            FeedbackProblemActivity.start(_mActivity)
            ChainApp.sendEvent("My", "", "click_my_feedback")
        }

        // banner
        val crossPageLpView = binding.convenientBanner.setPages(object : CBViewHolderCreator {
            override fun createHolder(itemView: View): Holder<*> {
                return LocalMeHolderView(itemView)
            }

            override fun getLayoutId(): Int {
                return R.layout.item_local_me
            }
        }, bannerItems)
        crossPageLpView?.setPageIndicator(intArrayOf(R.mipmap.icon_banner_me_cutover_nor, R.mipmap.icon_banner_me_cutover_press))?.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)

        binding.itemAbout.setOnLSettingItemClick {
            AboutUsActivity.start(_mActivity)
            ChainApp.sendEvent("My", "", "click_my_about")

        }
        binding.itemColdWallet.setOnLSettingItemClick {
            // Camera and storage read must both be granted before the plugin loads; otherwise the
            // system dialog is shown and onRequestPermissionsResult continues the flow.
            if (hasPermission()) {
                loadColdlarAndOpenHome()
            } else {
                requestStoragePermissions()
            }
        }
        binding.itemSysSetting.setOnLSettingItemClick {
            SysSettingActivity.start(_mActivity)
            ChainApp.sendEvent("My", "", "click_my_sys_setting")
        }
        binding.itemContactsAddresses.setOnLSettingItemClick {
            if( ApiUtils.hasLocalWallet()) {
                AddressBookActivity.start(_mActivity, true)
                ChainApp.sendEvent("My", "", "click_my_contact")
            } else {
                showToast(R.string.mine_pls_create_wallet)
            }
        }
        // The saved legal_tender preference wins, and the setting manager's legal tender is only
        // its default; a value fromValue does not recognise gives null and the row shows empty
        // text.
        val unitGet = CurrencyUnit.fromValue(PrefsUtil.get("legal_tender", ChainApp.getInstance().getApplicationComponent().getSettingManager().getLegalTender()))
        binding.itemSwitchCurrency.setRightText(unitGet?.desc ?: "")
        binding.itemSwitchCurrency.setOnLSettingItemClick {
            showCurrencyPicker(
                fragmentManager!!,
                item_switch_currency.rightTextView
            )
        }
        binding.itemInvite.setOnLSettingItemClick {
            InviteRegisterActivity.start(_mActivity)
        }

        // The debug row is always hidden here, though its click handler is still installed.
        binding.itemDebug.visibility = View.GONE
        binding.itemDebug.setOnLSettingItemClick {
            startActivity(Intent(activity, DebugActivity::class.java))
        }
        // Observed with the fragment as lifecycle owner; a non-null AccountInfo reassigns the same
        // userStatus, which asks the binding to re-evaluate its expressions.
        AccountInfoLiveData.observe(this, Observer<AccountInfo> {status->
            status?.let {
                binding.userStatus = userStatus
            }
        })
        // Each EventTokenChanged rebinds userStatus and sets the contacts row from
        // userStatus.hasWallet; errors are only logged.
        disposables.add(RxBus.toObservable(
                EventTokenChanged::class.java
        )
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    binding.userStatus = userStatus
                    // Contacts are shown only while a wallet exists. The click handler checks
                    // ApiUtils.hasLocalWallet() on its own as well.
                    if (userStatus.hasWallet) {
                        binding.itemContactsAddresses.visibility = View.VISIBLE
                    } else {
                        binding.itemContactsAddresses.visibility = View.GONE
                    }
                }, {
                    Timber.d("MineFragment130", it)
                }))

        disposables.add(RxBus.toObservable(EventRedDot::class.java)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showRedDot()
            }, {
                Timber.d("MineFragment130",it)

            }))
        // Runs once at creation so the initial state is checked without waiting for an
        // EventRedDot.
        showRedDot()
        val walletManager = ChainApp.getInstance().getApplicationComponent().getWalletManager()
        // bannerItems is a fragment field that survives view recreation, so it is emptied before
        // refilling to avoid repeated pages.
        bannerItems.clear()
        // The banner shows only when walletManager.entrys130() is true; the modules of dataMe130()
        // then become the pages, and runBanner(false, false) sets the initial state: one module
        // disables paging and looping, while two or more stay still until onResume.
        if (walletManager.entrys130()) {
            binding.convenientBanner.setVisible()
            val dataMe = walletManager.dataMe130()
            val me = dataMe?.modules
            bannerItems.addAll(me!!)
            binding.convenientBanner.notifyDataSetChanged()
            runBanner(false, false)
        } else {
            binding.convenientBanner.setGone()
        }
        // The listener receives the clicked page position, which indexes bannerItems; RouteApp
        // turns that item into a path and opens it with this fragment, the title view and an
        // AppUtil for the activity.
        binding.convenientBanner.setOnItemClickListener {
            val routeApp = RouteApp.instance
            val openPath = routeApp.openPath(_mActivity, bannerItems[it])
            routeApp.routeOpen(
                openPath,
                _mActivity,
                this,
                binding.tvTitle,
                AppUtil(_mActivity)
            )
        }
    }

    /**
     * Checks run in order: an empty list returns, forceStop stops, one item disables manual
     * paging, looping and turning, allowStart loops and starts turning, and anything else stops.
     * Example: onResume with three items reaches the allowStart branch and turns every 3000 ms;
     * with one item the single-item branch is taken first, so a single page never auto-turns.
     */
    fun runBanner(forceStop: Boolean = false, allowStart: Boolean = false) {
        if (bannerItems.size == 0)
            return
        LogUtils.e("LogUtils", "bannerRun " + allowStart)

        if (forceStop) {
            binding.convenientBanner.stopTurning()
        } else if (bannerItems.size == 1) {
            binding.convenientBanner.setManualPageable(false)
            binding.convenientBanner.stopTurning()
            binding.convenientBanner.setCanLoop(false)
        } else if (allowStart) {
            binding.convenientBanner.setCanLoop(true)
            // A banner that is already turning is left as it is.
            if (binding.convenientBanner.isTurning().not()) {
                binding.convenientBanner.startTurning(3000)
            }
        } else {
            binding.convenientBanner.stopTurning()
        }

    }
    /**
     * This is the only call passing allowStart = true, so turning starts only while the fragment
     * is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        runBanner(false, true)
    }

    /**
     * Stops turning whenever the fragment leaves the foreground; forceStop wins over every branch
     * except an empty list.
     */
    override fun onPause() {
        super.onPause()
        runBanner(true, false)
    }


    /**
     * Posts the setting manager's hasDot check for the two keys to the Looper of the calling
     * thread, so it runs after the current message finishes.
     */
    private fun showRedDot() {
        //小红点
        Handler().post {
            ChainApp.getInstance().getApplicationComponent().getSettingManager().hasDot(
                "key_1_mine",
                "key_2_message"
            )
        }
    }


    /**
     * Re-checks permission because onRequestPermissionsResult also calls this; the loading dialog
     * covers the background loadPlugin call, and both outcomes dismiss it on the UI thread.
     */
    private fun loadColdlarAndOpenHome() {
        if (hasPermission()) {
            showTransactionLoadingDialog()
            // loadPlugin runs on a background thread; any Throwable, errors included, is logged
            // and shown as a toast (localized message, else toString), and the early return skips
            // the launch step.
            doAsync {
                Timber.e("开始加载插件")
                try {
                    loadPlugin(_mActivity)
                } catch (e: Throwable) {
                    Timber.e(e)
                    activity?.runOnUiThread {
                        dismissTransactionLoadingDialog()
                        Toast.makeText(_mActivity, e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
                    }
                    return@doAsync
                }
                Timber.e("加载插件成功")
                // UI work is posted back with runOnUiThread and runs only while activity is
                // non-null.
                activity?.runOnUiThread {
                    dismissTransactionLoadingDialog()
                    val intent = Intent()
                    // The target activity is addressed by package and class name strings as an
                    // explicit Intent.
                    intent.setClassName("com.coldlar.sdk", "com.coldlar.sdk.ColdHomeActivity")
                    startActivity(intent)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only code 101, the one requestStoragePermissions uses, is handled here; other codes go
        // to the superclass.
        when (requestCode) {
            101 -> {
                // an interrupted request delivers no results
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    loadColdlarAndOpenHome()
                } else {
                    showToast(R.string.mine_prompt_permission_denied)
                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    private fun hasPermission(): Boolean {
        Log.d("MineFragment130", "hasPermission")
        // Below Android M permissions are granted at install time, so the check is true and the
        // row goes straight to loading.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        } else true
    }

    private fun requestStoragePermissions() {
        Log.d("MineFragment130", "requestPermission")
        // No request is made below M; hasPermission already returns true there, so this path is
        // not reached on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(storagePermissions, 101)
        }
    }

    /**
     * Runs after onDestroyView, with binding still holding the last view, and stops the banner
     * once more.
     */
    override fun onDestroy() {
        super.onDestroy()
        runBanner(true, false)
    }
    /**
     * Clears subscriptions along with the view, so events stop reaching a binding for a destroyed
     * view; onViewCreated adds fresh ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }
}
