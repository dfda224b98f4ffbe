/*
 * Shows one wallet's asset screen: a total-balance header, a coin list, a notice strip, a top
 * banner and a row of function buttons, all filled from AssetPresenter. The presenter is injected
 * and attached in onViewCreated. onLazyInitView then builds the list, header and listeners, and
 * posts a runnable that sizes the state views and calls setWalletType with the "wallet_type"
 * argument. A type change rebinds the buttons and asks the presenter to reload. The presenter
 * answers through onAssetsLoaded, onLoadFailed, updateNotices and handleScanResult. walletType
 * decides almost every branch: local wallets go to the plain send, receive and list activities,
 * while other types go to the center, OTC and cloud activities.
 */
package com.dalsatix.wallet.android.features.main.asset

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfo
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.model.EosManagerModel
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.data.model.RouteApp
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.features.center.coin.CenterCoinsManageActivity
import com.dalsatix.wallet.android.features.center.pay.PayDetailActivity
import com.dalsatix.wallet.android.features.center.payment.request.PayReceiveActivity
import com.dalsatix.wallet.android.features.center.payment.send.PaySendActivity
import com.dalsatix.wallet.android.features.center.payment.send.PaySendCheckActivity
import com.dalsatix.wallet.android.features.center.transaction.CenterCoinTradeListActivity
import com.dalsatix.wallet.android.features.center.transaction.receive.CenterReceiveActivity
import com.dalsatix.wallet.android.features.center.transaction.send.CenterSendActivity
import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo
import com.dalsatix.wallet.android.features.dialog.custom.showCustomDialog
import com.dalsatix.wallet.android.features.eos.pay.CloudAccountManagerActivity
import com.dalsatix.wallet.android.features.eos.pay.HdManagerActivity
import com.dalsatix.wallet.android.features.main.MainActivity
import com.dalsatix.wallet.android.features.main.market.MarketInfoActivity
import com.dalsatix.wallet.android.features.main.wallet_b.WalletsToBFragment
import com.dalsatix.wallet.android.features.main.wallets.WalletsFragment
import com.dalsatix.wallet.android.features.message.MessageListActivity
import com.dalsatix.wallet.android.features.mnemonic.BackupMnemonicActivity
import com.dalsatix.wallet.android.features.otc.OtcMainActivity
import com.dalsatix.wallet.android.features.setting.QRCopyActivity
import com.dalsatix.wallet.android.features.setting.coin.CoinsManageActivity
import com.dalsatix.wallet.android.features.transaction.CoinTradeListActivity
import com.dalsatix.wallet.android.features.transaction.receive.ReceiveActivity
import com.dalsatix.wallet.android.features.transaction.send.SendActivity
import com.dalsatix.wallet.android.features.web.CommonWebActivity
import com.dalsatix.wallet.android.features.zxing.CaptureActivity
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.ArithUtil
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.GlideApp
import com.dalsatix.wallet.android.util.ResourceUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.WALLET_TYPE
import com.dalsatix.wallet.android.util.extensions.ScanBean
import com.dalsatix.wallet.android.util.extensions.ScanType
import com.dalsatix.wallet.android.util.extensions.setGone
import com.dalsatix.wallet.android.util.extensions.setInvisible
import com.dalsatix.wallet.android.util.extensions.setVisible
import com.dalsatix.wallet.android.util.extensions.showToast
import com.dalsatix.wallet.api.ApiUtils
import com.just.agentweb.LogUtils
import com.mikhaellopez.circularimageview.CircularImageView
import com.tbruyelle.rxpermissions2.RxPermissions

import es.dmoral.toasty.Toasty

import javax.inject.Inject

import kotlin.math.abs

import kotlinx.android.synthetic.main.eos_view_item_header.view.*
import kotlinx.android.synthetic.main.fragment_asset_1.*

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.jetbrains.anko.support.v4.dip
import org.jetbrains.anko.support.v4.startActivity

import timber.log.Timber

/**
 * The view side of the asset screen in an MVP pair. It holds no balance data itself. Every total,
 * list, notice and hidden-state flag is read back from the presenter when it is needed.
 */
class AssetFragment : BaseFragment(), AssetMvpView {

    @Inject
    lateinit var presenter: AssetPresenter
    @Inject
    lateinit var appUtil: AppUtil
    private lateinit var adapter: AssetAdapter

    /**
     * Because it lives in the companion, walletMode is shared by every AssetFragment instance.
     * Only the value "0" has an effect: it makes hideReplaceLayout hide the replace button. The
     * default "1" leaves that button alone.
     */
    companion object {
        var walletMode = "1"

        fun newInstance() = AssetFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("AssetFragment : oncreate")
    }

    /**
     * The layout is inflated with a null parent, so the root view's layout_* attributes are not
     * applied from XML.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_asset_1, null)

    /**
     * Injection and attachView happen here, so presenter and appUtil are ready before
     * onLazyInitView or any click handler uses them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component().inject(this)
        presenter.attachView(this)
    }

    /**
     * Runs one-time setup for the screen. The work that needs measured heights, and the first
     * setWalletType call, are deferred to the posted runnable at the end.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)

        requireView().findViewById<SwipeRefreshLayout>(R.id.layout_refresh).apply {
            // 设置刷新时动画的颜色
            setColorSchemeColors(CtxUtil.getColor(R.color.chain))
            // A pull-to-refresh calls refresh(false, true). A tap on the error page calls
            // showLoading first and then refresh(true, true).
            setOnRefreshListener {
                presenter.refresh(false, true)
            }
        }

        // Hands "back" to whichever home fragment MainActivity holds. If that fragment is neither
        // WalletsFragment nor WalletsToBFragment, the safe cast in the else branch yields null and
        // nothing happens.
        requireView().findViewById<ImageView>(R.id.btn_back_to_choose).setOnClickListener {
            if ((_mActivity as MainActivity).homeFragment is WalletsFragment) {
                ((_mActivity as MainActivity).homeFragment as? WalletsFragment)?.backToChoose()
            } else {
                ((_mActivity as MainActivity).homeFragment as? WalletsToBFragment)?.backToChoose()
            }
        }
        // Only rows backed by a BalanceCoin react to a tap, because the safe cast skips anything
        // else. walletType is read when the tap happens, so the branch follows later setWalletType
        // calls. A local wallet opens the coin's trade list and logs an event; any other type
        // opens the center list by coin id.
        adapter = AssetAdapter(presenter).apply {
            this.setOnItemClickListener { adapter, _, position ->
                (adapter.getItem(position) as? BalanceCoin)?.let {
                    if (walletType == WALLET_TYPE.LOCAL) {
                        CoinTradeListActivity.start(_mActivity, it)
                        ChainApp.sendEvent("Asset", it.symbol, "enter_symbol")
                    } else {
                        CenterCoinTradeListActivity.launch(_mActivity, it.id!!)
                    }
                }
            }
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(_mActivity)
            addItemDecoration(
                DividerItemDecoration(_mActivity, LinearLayoutManager.VERTICAL).apply {
                    setDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.divide_gray_ten)!!)
                }
            )
            // The qualified name is needed here. Inside run, a plain "adapter" would resolve to
            // the RecyclerView's own adapter property instead of this fragment's field.
            adapter = this@AssetFragment.adapter
        }

        requireView().findViewById<LinearLayout>(R.id.ly_error).setOnClickListener {
            showLoading()
            presenter.refresh(true, true)
        }

        // 添加顶部Header
        headerItem = View.inflate(context, R.layout.eos_view_item_header, null)

        // Cloud wallets open the center coin manager; every other type, including NONE, opens the
        // local one. The title text at 193 does the same thing.
        headerItem.findViewById<View>(R.id.iv_add).setOnClickListener {
            startActivity(
                Intent(
                    _mActivity,
                    if (getWalletType() == WALLET_TYPE.CLOUD)
                        CenterCoinsManageActivity::class.java
                    else
                        CoinsManageActivity::class.java
                )
            )
            ChainApp.sendEvent("Asset", "", "enter_symbol_management")
        }
        headerItem.findViewById<View>(R.id.tv_asset_title).setOnClickListener {
            startActivity(
                Intent(
                    _mActivity,
                    if (getWalletType() == WALLET_TYPE.CLOUD)
                        CenterCoinsManageActivity::class.java
                    else
                        CoinsManageActivity::class.java
                )
            )
            ChainApp.sendEvent("Asset", "", "enter_symbol_management")
        }
        // The header is attached once here. updateNotices re-adds it only when it has no parent,
        // so it is never added twice.
        adapter.addHeaderView(headerItem)

        // As the bar collapses, AppBarLayout reports offsets of zero or below. abs maps them to 0
        // through totalScrollRange, which is the scale applyScrollOffset expects.
        requireView().findViewById<AppBarLayout>(R.id.abl_bar)
            .addOnOffsetChangedListener { _, i -> applyScrollOffset(abs(i)) }

        // setWalletType has not run yet at this point, so walletType is still NONE. The non-cloud
        // background is chosen here, and setWalletType replaces it once the real type arrives.
        if (walletType == WALLET_TYPE.CLOUD) {
            topBgRes = R.drawable.bg_cloud_item_top
        } else {
            topBgRes = R.drawable.bg_hd_item_top
        }
        requireView().findViewById<TextView>(R.id.tv_title).setText(
            if (walletType == WALLET_TYPE.CLOUD) R.string.wallets_cloud_title else R.string.wallets_local_title
        )
        showLoadingState()
        updateHeaderText()
        // This is the title inside layout_asset_header, not the one in the list header. It opens
        // the market screen. overridePendingTransition must come right after the start call so the
        // slide-up animation applies to that launch.
        requireView().findViewById<View>(R.id.layout_asset_header).findViewById<TextView>(R.id.tv_asset_title)
            ?.apply {
                setOnClickListener {
                    // 显示行情
                    MarketInfoActivity.start(_mActivity)
                    _mActivity.overridePendingTransition(R.anim.slide_up_in, 0)
                }
            }


        // 内容区剩余高度足够时，错误页和加载页撑满该高度
        Handler().post(Runnable {
            // The runnable runs after the current layout pass, so both heights are measured.
            // Example: a 1200px content area with a 600px app bar leaves 600px. At density 3,
            // 160dp is 480px, so both state pages are stretched to 600px. At 400px they would keep
            // their XML height.
            val height =
                requireView().findViewById<CoordinatorLayout>(R.id.layout_content).height - requireView().findViewById<AppBarLayout>(
                    R.id.abl_bar
                ).height
            if (height > dip(160)) {
                requireView().findViewById<LinearLayout>(R.id.ly_error).layoutParams.height = height
                requireView().findViewById<LinearLayout>(R.id.ly_loading).layoutParams.height =
                    height
            }
            // The wallet_type argument is required here. A missing value fails the non-null cast
            // to WALLET_TYPE.
            setWalletType(arguments?.getSerializable("wallet_type") as WALLET_TYPE)
        })
    }

    /**
     * Set only by updateTopBanner and read by the banner click handler. It is null when the
     * current type has no banner item.
     */
    var topItem: ItemModel? = null
        private set

    override fun getWalletType(): WALLET_TYPE {
        return walletType
    }

    /**
     * It starts as NONE, so the first setWalletType call with a real type always takes the change
     * branch and binds the buttons.
     */
    private var walletType = WALLET_TYPE.NONE
    /**
     * If the type is unchanged, only the header and list are redrawn. Otherwise the total is
     * blanked and the loading page shown before the new type is stored. The order matters after
     * that: setFuncButtonListeners reads walletType's icons and labels, and the presenter is told
     * about the change only once walletType already holds the new value, so getWalletType returns
     * it.
     */
    fun setWalletType(type: WALLET_TYPE) {
        if (type == walletType) {
            updateHeaderText()
            adapter.notifyDataSetChanged()
            return
        } else {
            updateHeaderText(true)
            walletType = type
            showLoading()

            requireView().findViewById<TextView>(R.id.tv_title).setText(
                if (walletType == WALLET_TYPE.CLOUD) R.string.wallets_cloud_title else R.string.wallets_local_title
            )
            topBgRes = if (walletType == WALLET_TYPE.CLOUD) {
                R.drawable.bg_cloud_item_top
            } else {
                R.drawable.bg_hd_item_top
            }
            requireView().findViewById<RelativeLayout>(R.id.header_1)
                .backgroundResource = topBgRes
            setFuncButtonListeners()
            hideReplaceLayout()
            presenter.onWalletTypeChanged()
            updateNotices()
            updateTopBanner();
        }

    }

    /**
     * 更新顶部的广告条
     */
    fun updateTopBanner() {
        // If the presenter has no banner bean, nothing changes, and topItem and the banner keep
        // their previous state. If a bean exists but has no item for this type, the banner turns
        // invisible but keeps its space, and topItem becomes null.
        var banerBean = presenter.getWalletTopBean()
        if (banerBean != null) {
            topItem = banerBean.getByWalletType(walletType)
            if (topItem != null) {
                LogUtils.e("LogUtils", "存在付框广告")
                setVisible(requireView().findViewById<LinearLayout>(R.id.ly_top_bg))
                // The image is loaded through the application context, so Glide does not bind the
                // request to this fragment's lifecycle. The default coin image serves as both
                // placeholder and error image.
                GlideApp.with(ChainApp.getInstance().applicationContext).load(topItem?.img).dontAnimate()
                    .placeholder(R.mipmap.image_balances_coindefault)
                    .error(R.mipmap.image_balances_coindefault)
                    .into(requireView().findViewById<CircularImageView>(R.id.iv_route_icon))
            } else {

                setInvisible(requireView().findViewById<LinearLayout>(R.id.ly_top_bg))
            }

        }
    }

    /**
     * 隐藏转币
     */
    fun hideReplaceLayout() {
        // Only walletMode "0" changes anything, and it only hides the button. Nothing in this
        // method shows the button again.
        when (walletMode) {
            "0" -> {//隐藏转币
                val replaceLayout = requireView().findViewById<LinearLayout>(R.id.layout_replace)
                replaceLayout.visibility = View.GONE
            }
        }
    }

    override fun getBasePresenter(): BasePresenter<*>? = presenter

    /**
     * Starts as the eos background and is replaced in onLazyInitView and setWalletType. It becomes
     * the toolbar background once the bar is fully collapsed.
     */
    private var topBgRes = R.drawable.bg_eos_item_top
    /**
     * Splits the collapse range into bands using the AppBar's totalScrollRange. With a range of
     * 500: 0–199 is expanded, 200–399 fades, and 400 or more is collapsed.
     */
    private fun applyScrollOffset(absOffset: Int) {
        val totalScrollRange = requireView().findViewById<AppBarLayout>(R.id.abl_bar).totalScrollRange
        val scrollRange = (totalScrollRange * 0.4f).toInt()
        val scrollRange2 = (totalScrollRange * 0.8f).toInt()
        val realHeight = scrollRange2 - scrollRange
        // With a totalScrollRange of 0, both thresholds are 0. Every offset then lands in the
        // collapsed branch, so the division by realHeight is never reached.
        if (absOffset in 0 until scrollRange) {
            // running in AppBar preHeight
            requireView().findViewById<LinearLayout>(R.id.layout_top_funcbar).apply {
                // The VISIBLE check makes the reset to the expanded look run once, on entering
                // this band, rather than on every offset event. The receiver of apply is
                // layout_top_funcbar itself.
                if (visibility == View.VISIBLE) {
                    // 展开状态下
                    setGone(layout_top_funcbar)
                    setGone(layout_bottom_bg)

                    layout_asset_header.alpha = 1f
                    layout_top_funcbar.alpha = 0f
                    setVisible(layout_asset_top_header)
                    toolbar.backgroundColor = CtxUtil.getColor(R.color.transparent)
                }
            }
        } else if (absOffset in scrollRange until scrollRange2) {
            // running in app bar anim height
            val diff = absOffset - scrollRange
            // Alpha is measured against the 0.4–0.8 span, which this band covers. With a range
            // of 500, offset 399 gives 199/200, and the collapsed band then sets it to 1.
            var alpha = diff.toFloat() / realHeight
            layout_asset_header.alpha = 1 - alpha
            layout_top_funcbar.alpha = alpha
            layout_bottom_bg.alpha = alpha

            // The visibility calls repeat on every offset in the fade band. This keeps the
            // function bar and bottom background shown however quickly the band was entered.
            setVisible(layout_top_funcbar)
            setGone(layout_asset_top_header)
            setVisible(layout_bottom_bg)
        } else if (absOffset >= scrollRange2) {
            // running in app bar after height
            layout_asset_header.apply {
                // Checking alpha above 0 means the collapsed look and toolbar background are
                // applied once, on entering the band.
                if (alpha > 0) {
                    alpha = 0f
                    layout_top_funcbar.alpha = 1f
                    layout_bottom_bg.alpha = 1f
                    toolbar.backgroundResource = topBgRes
                }
            }

            // This uses the last 10 pixels of travel. With a range of 500, offsets from 490 up
            // turn the bottom background white.
            if (absOffset >= totalScrollRange - 10) {
                layout_bottom_bg.setBackgroundColor(CtxUtil.getColor(R.color.bg_white))
            }
        }
    }

    /**
     * Each id's action is shared between the large button and its toolbar copy, so both perform
     * the same work. Icons and labels come from walletType's properties, so this must run after
     * walletType is assigned. The ids map as follows: 1 is send, 0 is receive, 2 is replace, 3 is
     * scan, 4 is messages and 5 is the more menu.
     */
    private fun setFuncButtonListeners() {
        createFuncClickListener(1).also { action ->
            layout_send.setOnClickListener { action() }
            btn_top_send.setOnClickListener { action() }
            img_send.setImageResource(walletType.funcImg1)
            btn_top_send.setImageResource(walletType.topImg1)
            tv_send.setText(walletType.text1)
        }

        createFuncClickListener(0).also { action ->
            layout_receive.setOnClickListener { action() }
            btn_top_receive.setOnClickListener { action() }
            img_receive.setImageResource(walletType.funcImg2)
            btn_top_receive.setImageResource(walletType.topImg2)
            tv_receive.setText(walletType.text2)
        }

        createFuncClickListener(2).also { action ->
            layout_replace.setOnClickListener { action() }
            btn_top_replace.setOnClickListener { action() }
            img_replace.setImageResource(walletType.funcImg3)
            btn_top_replace.setImageResource(walletType.topImg3)
            tv_replace.setText(walletType.text3)
        }

        createFuncClickListener(3).also { action ->
            layout_scan.setOnClickListener { action() }
            btn_top_scan.setOnClickListener { action() }
            img_top_scan.setOnClickListener { action() }
            img_scan.setImageResource(walletType.funcImg4)
            btn_top_scan.setImageResource(walletType.topImg4)
            img_top_scan.setImageResource(walletType.topImg4)
            tv_scan.setText(walletType.text4)
        }

        createFuncClickListener(4).also { action ->
            btn_top_msg.setOnClickListener { action() }
            img_top_msg.setOnClickListener { action() }
            btn_top_msg.setImageResource(walletType.topImg5)
            img_top_msg.setImageResource(walletType.topImg5)
        }

        createFuncClickListener(5).also { action ->
            img_top_more.setOnClickListener { action() }
        }
        // topItem is read at tap time. A banner with no matching item does nothing when tapped.
        ly_top_bg.setOnClickListener {
            var instan = RouteApp.instance
            if(topItem!=null) {
                var route = instan.openPath(_mActivity, topItem!!)
                instan.routeOpen(
                    route, _mActivity, this, tv_title, AppUtil(_mActivity)
                )
            }
        }
    }


    /**
     * Swaps the list for the state container with only the loading page showing. showErrorState
     * below is the same swap with only the error page showing.
     */
    private fun showLoading() {
        setGone(layout_refresh)
        setVisible(layout_state)
        setVisible(ly_loading)
        setGone(ly_error)

    }

    private fun showErrorState() {
        setGone(layout_refresh)
        setVisible(layout_state)
        setGone(ly_loading)
        setVisible(ly_error)
    }

    // region Func Buttons

    private lateinit var headerItem: View
    /**
     * Created on the first showAssetMenu call and reused afterwards. It stays anchored to the view
     * passed on that first call.
     */
    private var popupMenu: PopupMenu? = null

    /**
     * The returned lambdas read getWalletType() when they run, not when they are built. Any id
     * other than 0 to 4 produces the more-menu action.
     */
    private fun createFuncClickListener(id: Int): () -> Unit {
        return when(id) {
            1 -> {
                {
                    if (getWalletType() == WALLET_TYPE.LOCAL) {
                        SendActivity.start(_mActivity)
                    } else {
                        val value: AccountInfo? =
                            AccountInfoLiveData.value
                        // If no account info is loaded, kycLevel is null and falls into the empty
                        // else branch, so the tap does nothing. Levels 2, 1, and 0 or 3 each take
                        // their own branch.
                        when (value?.kycLevel()) {
                            2 -> {
                                Toasty.a(
                                    getContext()!!,
                                    getString(R.string.center_kyc_doing),
                                    Toast.LENGTH_SHORT, true
                                ).show()
                            }
                            1 -> {
                                CenterSendActivity.start(
                                    getContext()!!,
                                    null
                                )
                            }
                            0, 3 -> {
                                // withdrawLevel is formatted into center_kyc_msg. Both buttons
                                // only dismiss the dialog.
                                val baseDialogInfo = BaseDialogInfo(
                                    title = CtxUtil.getString2(R.string.dialog_default_title),
                                    content = String.format(
                                        CtxUtil.getString2(R.string.center_kyc_msg),
                                        AccountInfoLiveData.value?.withdrawLevel
                                    ),
                                    positive = CtxUtil.getString2(R.string.center_kyc_ok),
                                    negative = CtxUtil.getString2(R.string.dialog_cancel)
                                )

                                baseDialogInfo.setPositiveListener(View.OnClickListener { baseDialogInfo.dismiss() })
                                baseDialogInfo.setNegativeListener(View.OnClickListener { baseDialogInfo.dismiss() })
                                showCustomDialog(
                                    getContext()!!,
                                    R.layout.dialog_2buttons,
                                    11,
                                    baseDialogInfo
                                )
                            }
                            else -> {

                            }
                        }
                    }
                }
            }
            0 -> {
                {
                    if (getWalletType() == WALLET_TYPE.LOCAL) {
                        ReceiveActivity.start(getActivity()!!,"")
                    } else {
                        CenterReceiveActivity.start(_mActivity,"")
                    }
                }
            }
            2 -> {
                {
                    if (getWalletType() == WALLET_TYPE.CLOUD) {
                        // Only a kycOTCLevel of exactly 0 shows the dialog. If AccountInfoLiveData
                        // holds no value, the comparison is null == 0, which is false, so
                        // OtcMainActivity opens.
                        if (AccountInfoLiveData.value?.kycOTCLevel() == 0) {
                            val baseDialogInfo = BaseDialogInfo(
                                title = CtxUtil.getString2(R.string.dialog_default_title),
                                content = String.format(
                                    CtxUtil.getString2(R.string.center_kyc_msg),
                                    AccountInfoLiveData.value?.kycLevelFormat()
                                ),
                                positive = CtxUtil.getString2(R.string.center_kyc_ok),
                                negative = CtxUtil.getString2(R.string.dialog_cancel)
                            )
                            baseDialogInfo.setPositiveListener(View.OnClickListener { baseDialogInfo.dismiss() })
                            baseDialogInfo.setNegativeListener(View.OnClickListener { baseDialogInfo.dismiss() })
                            showCustomDialog(
                                getContext()!!,
                                R.layout.dialog_2buttons,
                                11,
                                baseDialogInfo
                            )
                        } else {
                            OtcMainActivity.start(_mActivity)
                        }
                    } else {
                        // Any non-cloud type, including NONE, gets the coming-soon toast here.
                        showToast(R.string.coming_soon)
                    }
                }
            }
            3 -> {
                {
                    requestCameraPermission()
                }
            }
            else -> if (id == 4) {
                {
                    showMessages()
                }
            } else {
                {
                    // The summary is built once and passed to either manager screen. The logged-in
                    // cloud path, which opens the popup, does not use it.
                    var summary = getAssetSummary()
                    if (getWalletType() == WALLET_TYPE.CLOUD) {
                        if (ApiUtils.isCloudLogin()) {
                            showAssetMenu(img_top_more)
                        } else {
                            CloudAccountManagerActivity.start(
                                _mActivity,
                                EosManagerModel("******", summary)
                            )
                        }
                    } else {
                        HdManagerActivity.start(_mActivity, EosManagerModel("******", summary))
                    }
                }
            }
        }

    }

    private fun showMessages() {
        MessageListActivity.start(_mActivity, if (walletType == WALLET_TYPE.LOCAL) MessageListActivity.MessageModel.MESSAGE_HD else MessageListActivity.MessageModel.MESSAGE_CLOUD)
    }


    /**
     * The camera permission is requested through RxPermissions. Once granted, the scanner opens
     * unless appUtil reports a fast repeat click. The request code 0x1111 must match the check in
     * onActivityResult.
     */
    private fun requestCameraPermission() {
        RxPermissions(_mActivity).request(Manifest.permission.CAMERA).subscribe { granted ->
            if (granted) {
                if (!appUtil.isFastClick()) {
                    val intent = Intent(_mActivity, CaptureActivity::class.java)
                    startActivityForResult(intent, 0x1111)
                }
            } else {
                showToast(R.string.permission_camera_needed)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. A result is used only when it carries an Intent with a
        // SCAN_RESULT string, and the presenter parses it and calls back into handleScanResult.
        if (requestCode == 0x1111 && data != null) {
            val scanResult = data.getStringExtra("SCAN_RESULT")
            if (scanResult != null) {
                presenter.parseScanResult(scanResult)
            }
        }
    }


    //endregion

    private fun updateHeaderText(isEmpty: Boolean = false) {
        // The safe call makes this a no-op when layout_asset_header cannot be resolved. For the
        // value, the hidden-asset mask takes priority, then the empty text for isEmpty, then the
        // formatted total.
        layout_asset_header?.run {
            findViewById<TextView>(R.id.tv_asset_title)?.run {
                text = CtxUtil.getString2(R.string.all_asset) + " （${presenter.getCurrencyUnit()}）"

                val drawable = ContextCompat.getDrawable(
                    _mActivity,
                    if (presenter.isAssetHidden())
                        R.mipmap.icon_balances_eyes_close else
                        R.mipmap.icon_balances_eyes_open
                )
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                this.setCompoundDrawables(null, null, drawable, null)
            }
            findViewById<TextView>(R.id.tv_asset_value).text =
                if (presenter.isAssetHidden()) "******" else if (isEmpty) CtxUtil.getString2(
                    R.string.wallets_assets_empty
                ) else ArithUtil.format(presenter.getTotalAsset())
            // The backup link is made invisible rather than gone, so the header layout keeps its
            // space whether or not a backup is needed.
            findViewById<TextView>(R.id.tv_backup).run {
                if(presenter.needBackup())
                    setVisible(this)
                else
                    setInvisible(this)
                onClick {
                    startActivity<BackupMnemonicActivity>(
                        "extra_type" to 3
                    )
                }

            }
        }
    }

    private fun getBalanceList(): List<BalanceCoin> {
        // Only LOCAL reads the local balances. CLOUD and NONE both read the cloud list.
        return if (getWalletType() == WALLET_TYPE.LOCAL) presenter.getLocalBalances() else presenter.getCloudBalances()
    }

    override fun updateNotices() {
        val notices = presenter.getNotices()
        // When there are no notices, only the notification view is hidden. The header itself stays
        // in the adapter.
        if (notices.isNotEmpty()) {
            // 有通知才显示，否则整个叉掉
            if (headerItem.parent == null) {
                adapter.addHeaderView(headerItem)
            }
            setVisible(headerItem.nv_notification)
            headerItem.nv_notification.setData(notices)
        } else {
            setGone(headerItem.nv_notification)
        }
    }

    /**
     * Restores the list, fills the adapter with the current type's balances, stops the refresh
     * spinner and redraws the header totals.
     */
    override fun onAssetsLoaded() {
        setVisible(layout_refresh)
        setGone(layout_state)
        adapter.replaceData(getBalanceList())
        requireView().findViewById<SwipeRefreshLayout>(R.id.layout_refresh).isRefreshing = false
        updateHeaderText()
    }

    /**
     * The refresh spinner always stops. The error page appears only when the current type has no
     * balances, so a failed refresh keeps a list that is already filled.
     */
    override fun onLoadFailed(error: String) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.layout_refresh).isRefreshing = false
        if (!getBalanceList().isEmpty()) {
            //如果页面有数据，则不显示错误页面
            return
        }
        showErrorState()
    }


    @SuppressLint("CheckResult")
    override fun handleScanResult(bean: ScanBean) {
        // Scan results are routed by type. Types that are not listed fall into the empty else
        // branch and are ignored.
        when (bean.scanType) {
            ScanType.HiCoinSymbol -> {
                if (walletType == WALLET_TYPE.LOCAL) {
                    SendActivity.start(getActivity()!!, bean.coinId, bean.address)
                } else {
                    // The cloud send screen also receives the memo field, which must be non-null
                    // for this type.
                    CenterSendActivity.start(
                        getActivity()!!,
                        bean.coinId,
                        bean.address,
                        bean.meno!!
                    )
                }
            }
            ScanType.HiCoinCopy -> {
                QRCopyActivity.start(getContext()!!,bean.address!!)
            }
            ScanType.HiCoinHttp -> {
                CommonWebActivity.open(getContext(),bean.address,"")
            }
            ScanType.HiCoinOfflinePay -> {
                PayDetailActivity.start(getContext()!!,bean.address!!)
            }
            ScanType.HiCoinCloudPay -> {
                PaySendActivity.startWithUrl(_mActivity,bean.address!!)
            }
            ScanType.HiCoinError -> {
                ViewUtil.showErrorSnackbar(tv_title, ResourceUtil.getString(R.string.scan_result_error), -1)
            }
            ScanType.HiCoinHttpRequest -> {
               // The presenter hands over the address, and the server is asked how to handle it.
               // Only a response type of 1 opens its url; other types are ignored. Failures are
               // logged and shown as a snackbar.
               ChainApi.sweepQrCode(bean.address!!).compose(RxUtil.applySchedulers()).subscribe({ sweepQrcCodeBean ->
                    if (sweepQrcCodeBean.type == 1) {
                        //1 打开链接
                        CommonWebActivity.open(_mActivity,sweepQrcCodeBean.url,"")
                    }
                },{ error ->
                    Timber.e(error)
                    ViewUtil.showErrorSnackbar(tv_title, error.message.toString(), -1)
                })
            } else -> {

            }
        }
    }


    /**
     * The currency unit is followed directly by either the mask or the formatted total, with no
     * separator between them.
     */
    fun getAssetSummary(): String {
        return if (presenter.isAssetHidden()) {
            "${presenter.getCurrencyUnit()}" + "******"
        } else {
            "${presenter.getCurrencyUnit()}" + "${ArithUtil.format(presenter.getTotalAsset())}"
        }
    }


    /**
     * The menu is built and configured once, then shown again on later calls.
     */
    private fun showAssetMenu(anchor: View) {
        if (popupMenu == null) {
            popupMenu = PopupMenu(_mActivity, anchor)
            popupMenu?.inflate(R.menu.asset_toolbar_menu)
            try {
                // Reflection reaches PopupMenu's private mPopup helper and calls
                // setForceShowIcon(true). If that fails, the stack trace is printed and the menu
                // still shows, only without forced icons.
                try {
                    // 通过反射强制显示菜单图标
                    val popup = PopupMenu::class.java.getDeclaredField("mPopup")
                    popup.isAccessible = true
                    val mMenuHelper = popup.get(popupMenu)
                    mMenuHelper.javaClass
                        .getDeclaredMethod("setForceShowIcon", *arrayOf<Class<*>>(Boolean::class.java))
                        .invoke(mMenuHelper, *arrayOf<Any>(true))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } finally {
            }
            popupMenu?.setOnMenuItemClickListener(menuItemListener)
        }
        popupMenu?.show()
    }

    /**
     * Handled items return true. Any other item id returns false.
     */
    private val menuItemListener = PopupMenu.OnMenuItemClickListener {
        when (it.itemId) {
            R.id.item_asset_request -> {
                PayReceiveActivity.start(_mActivity)
                true
            }
            R.id.item_asset_payment -> {
                PaySendCheckActivity.open(_mActivity)
                true
            }
            R.id.item_asset_settings -> {
                var summary = getAssetSummary()
                CloudAccountManagerActivity.start(_mActivity, EosManagerModel("******", summary))
                true
            }
            else -> false
        }
    }

    private fun showLoadingState() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
