/*
 * Turns item data into route descriptors and dispatches those routes to screens. openPath maps an
 * ItemModel to a RouteModel by checking its kind flags. The two routeOpen overloads read a
 * RouteModel's type and openNode and then start the matching activity, show a KYC dialog, snackbar
 * or toast, or hand off to showDapp. showDapp puts a web DApp launch behind either a
 * wallet-missing prompt or a disclaimer dialog. startScanActivity asks for the camera permission
 * before launching the scanner and records the expected result on AppUtil. Wallet kinds are
 * compared as the strings "hd", "cloud" and "eos" throughout, and the Fragment overload starts
 * wallet selection and scanning from the Fragment instead of the activity.
 */
package com.dalsatix.wallet.android.data.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.util.Log
import android.view.View
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.addressbook.AddressBookActivity
import com.dalsatix.wallet.android.features.center.login.LoginActivity
import com.dalsatix.wallet.android.features.center.pay.PayDetailActivity
import com.dalsatix.wallet.android.features.center.payment.request.PayReceiveActivity
import com.dalsatix.wallet.android.features.center.payment.send.PaySendActivity
import com.dalsatix.wallet.android.features.center.payment.send.PaySendCheckActivity
import com.dalsatix.wallet.android.features.center.transaction.receive.CenterReceiveActivity
import com.dalsatix.wallet.android.features.center.transaction.send.CenterSendActivity
import com.dalsatix.wallet.android.features.dialog.custom.BaseDialogInfo
import com.dalsatix.wallet.android.features.dialog.custom.showDialog
import com.dalsatix.wallet.android.features.eos.pay.CloudAccountManagerActivity
import com.dalsatix.wallet.android.features.eos.pay.EosAccountActivity
import com.dalsatix.wallet.android.features.eos.pay.EosAccountManagerActivity
import com.dalsatix.wallet.android.features.eos.pay.HdManagerActivity
import com.dalsatix.wallet.android.features.eos.recover.EosRecoverActivity
import com.dalsatix.wallet.android.features.eos.resource.ResourceMainActivity
import com.dalsatix.wallet.android.features.eos.transaction.send.SendActivity as EosSendActivity
import com.dalsatix.wallet.android.features.main.market.MarketInfoActivity
import com.dalsatix.wallet.android.features.main.wallet_b.WalletsSelectActivity
import com.dalsatix.wallet.android.features.main.wallets.CreateLocalAllWalletActivity
import com.dalsatix.wallet.android.features.main.wallets.CreateLocalWalletActivity
import com.dalsatix.wallet.android.features.message.MessageListActivity
import com.dalsatix.wallet.android.features.otc.OtcMainActivity
import com.dalsatix.wallet.android.features.otc.paytype.SelectPayTypeActivity
import com.dalsatix.wallet.android.features.setting.QRCopyActivity
import com.dalsatix.wallet.android.features.setting.SysSettingActivity
import com.dalsatix.wallet.android.features.sweets.InviteRegisterActivity
import com.dalsatix.wallet.android.features.transaction.receive.ReceiveActivity
import com.dalsatix.wallet.android.features.transaction.send.SendActivity
import com.dalsatix.wallet.android.features.web.CommonWebActivity
import com.dalsatix.wallet.android.features.zxing.CaptureActivity as ScanActivity
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.ResourceUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.dalsatix.wallet.android.util.WALLET_SELECT_TYPE
import com.dalsatix.wallet.android.util.extensions.ScanType
import com.dalsatix.wallet.android.util.extensions.firstTrueKey
import com.dalsatix.wallet.android.util.extensions.hasMoreThanOneTrue
import com.dalsatix.wallet.android.util.extensions.hasMultipleAvailableTrue
import com.dalsatix.wallet.android.util.extensions.isCloudWallet
import com.dalsatix.wallet.android.util.extensions.isWalletTypeAvailable
import com.dalsatix.wallet.android.util.extensions.parseRouteUrl
import com.dalsatix.wallet.base.CtxUtil
import com.dalsatix.wallet.base.EosEventTab
import com.dalsatix.wallet.base.RxBus
import com.fasterxml.jackson.annotation.JsonProperty
import com.tbruyelle.rxpermissions2.RxPermissions
import es.dmoral.toasty.Toasty
import io.reactivex.functions.Consumer
import java.io.Serializable
import timber.log.Timber

/**
 * 路由跳转
 */
class RouteApp private constructor() {

    /**
     * h5跳原生
     */
    class H5RouteApp private constructor() {

        /**
         * Holds a lazily created H5RouteApp, built with the same double-checked locking as
         * RouteApp's own instance below.
         */
        companion object {
            /**
             * Volatile, so an instance written inside the lock is visible to other threads that
             * read it on the unlocked first check.
             */
            @Volatile
            var instances: H5RouteApp? = null
            /**
             * Reads instances without locking, and only when it is null takes the class lock and
             * checks again, so concurrent first calls still create a single H5RouteApp.
             */
            fun getInstance() = instances ?: synchronized(H5RouteApp::class) {
                instances ?: H5RouteApp().also { instances = it }
            }

            fun routeOpen(
                serialNumber: String,
                message: String,
                _mActivity: FragmentActivity,
                context: Fragment,
                viewContext: View
            ) {
            }

        }
    }

    /**
     * Serializable, so a DisCover can be put into an Intent extra or a Bundle. Jackson binds the
     * name, id, symbol and url JSON keys, and url is the only field declared nullable.
     */
    data class DisCover(
        @JsonProperty("name") val name: String,
        @JsonProperty("id") val id: String,
        @JsonProperty("symbol") val symbol: String,
        @JsonProperty("url") val url: String?
    ) : Serializable

    /**
     * The shared RouteApp. The constructor is private, so code outside the class can only get one
     * through instance.
     */
    companion object {
        /**
         * Volatile for the same visibility reason as H5RouteApp's field: the unlocked read in the
         * getter must see a fully published object.
         */
        @Volatile
        var instances: RouteApp? = null
        /**
         * A getter rather than a stored property, so every access repeats the null check and only
         * the first access, under the class lock, constructs the object.
         */
        val instance: RouteApp
            get() = instances ?: synchronized(RouteApp::class) {
                instances ?: RouteApp().also { instances = it }
            }

    }

    /**
     * ItemModel转换成RouteModel
     */
    fun openPath(context: Context, itemModel: ItemModel): RouteModel {
        // Fresh model that the non-route-app branches fill in. The flags are tested in order
        // isRouteApp, isRouteHttp, isDappApp, isOpenOtherApp, so an item with several flags set
        // takes the first match.
        val model = RouteModel()
        // Route-app items carry a complete route in url, so the model built above is discarded and
        // the parsed one is returned instead.
        if (itemModel.isRouteApp) {
            // The non-null assertion throws NullPointerException when url is null or when
            // parseRouteUrl yields null, instead of falling back to a default route.
            return itemModel.url?.let { it.parseRouteUrl() }!!
        } else if (itemModel.isRouteHttp) {
            // HTTP items become an open route tagged with isRuleApp as the wallet. routeOpen's
            // RouteHttp branch later opens a plain web page when that wallet is null or empty, and
            // calls showDapp otherwise.
            model.type = RouteType.RouteOpen
            model.openNode = RouteOpenNode.RouteHttp
            model.wallet = itemModel.isRuleApp
            model.itemModel = itemModel
        } else if (itemModel.isDappApp) {
            // itemModel is stored before the url check, so even the RouteNor result still carries
            // the item.
            model.itemModel = itemModel
            // A null url throws here. An empty url gives RouteNor, which neither routeOpen
            // overload acts on. A non-empty url gives the DApp dialog route, which routeOpen sends
            // to showDapp.
            if (itemModel.url?.isNotEmpty()!!) {
                model.type = RouteType.RouteDialogOpenDapp
                model.wallet = itemModel.isRuleApp
            } else {
                model.type = RouteType.RouteNor
            }
        } else if (itemModel.isOpenOtherApp) {
            // External-app items are acted on only by the Fragment overload of routeOpen, which
            // fires an ACTION_VIEW intent for url and falls back to wakeUpErrorUrl.
            model.type = RouteType.RouteOpen
            model.openNode = RouteOpenNode.RouteOpenOtherApp
            model.itemModel = itemModel
        } else {
            // Items with no recognised flag get RouteNor, so routing them does nothing.
            model.type = RouteType.RouteNor
        }
        return model
    }

    /**
     * 跳转插件DApp
     */
    fun showDapp(context: Context, itemModel: ItemModel, isDappMe: Boolean = false, isDappMore: Boolean = false) {
        // isRuleApp names the wallet kind the DApp needs. An empty value skips the availability
        // check entirely and goes to the else branch.
        val wallet = itemModel.isRuleApp
        // Prompt path, for when the DApp names a wallet kind that isWalletTypeAvailable reports as
        // unavailable. For example, wallet "eos" with no usable EOS wallet shows the create/look
        // dialog instead of opening the DApp.
        if (wallet.isNotEmpty() && !wallet.isWalletTypeAvailable()) {
            lateinit var info: BaseDialogInfo
            // The listeners below close over info so that at click time they can reach
            // info.dialogRef.dialog and dismiss the dialog.
            info = BaseDialogInfo(
                null, CtxUtil.getString3(R.string.dialog_default_title),
                itemModel.dappMessage, null,
                null, null, CtxUtil.getString3(R.string.discover_to_create),
                CtxUtil.getString3(R.string.discover_look), null, null, null
            )
            // Positive button: cloud wallets go to login, while "eos" and "hd" open wallet
            // selection in ADD mode; any other kind only dismisses. The cast requires context to
            // be an Activity, otherwise it throws ClassCastException.
            info.setPositiveListener {
                if (wallet.isCloudWallet()) {
                    LoginActivity.start(context)
                } else if (wallet == "eos" || wallet == "hd") {
                    (context as Activity).startActivity(Intent(context, WalletsSelectActivity::class.java).apply {
                        // The mode is passed as the enum's ordinal, so the receiver has to map the
                        // int back using the same enum order; reordering WALLET_SELECT_TYPE
                        // changes what this value means.
                        this.putExtra("type", WALLET_SELECT_TYPE.ADD.ordinal)
                    })
                }
                // The dialog is looked up through dialogRef when the click happens rather than
                // when the listener is built. A null reference just skips dismissal.
                val dialog = info.dialogRef.dialog
                dialog?.dismiss()
            }
            // Negative button only closes the prompt; nothing is opened.
            info.setNegativeListener {
                val dialog = info.dialogRef.dialog
                dialog?.dismiss()
            }
            context.showDialog(R.layout.dialog_2buttons, 11, info)
        } else {
            // Reached when the wallet is available or not required. Cloud-wallet DApps open at
            // once without the disclaimer. The last argument to open is 2 for DApp items and 1 for
            // everything else.
            if (wallet.isCloudWallet()) {
                CommonWebActivity.open(
                    context,
                    itemModel.url,
                    itemModel.name,
                    itemModel.name,
                    itemModel.img,
                    if (itemModel.isDappApp) 2 else 1
                )
                // isDappMe posts an EosEventTab carrying 100 and the item on RxBus after the page
                // has been started.
                if (isDappMe) {
                    RxBus.post(EosEventTab(100, itemModel))
                }
                // isDappMore finishes the calling screen after the launch; context must then be an
                // Activity, or the cast throws.
                if (isDappMore) {
                    (context as Activity).finish()
                }
            } else {
                //免责声明
                val info = BaseDialogInfo(
                    null,
                    CtxUtil.getString3(R.string.discover_dapp_disclaimer_tips),
                    CtxUtil.getString3(R.string.discover_dapp_join_tips),
                    null,
                    null,
                    null,
                    CtxUtil.getString3(R.string.confirm),
                    CtxUtil.getString3(R.string.dialog_cancel),
                    null,
                    null,
                    null
                )
                // Confirming the disclaimer opens the DApp with the same arguments as the cloud
                // branch and dismisses the dialog. It then finishes the caller for isDappMore and
                // posts the event for isDappMe, in that order.
                info.setPositiveListener {
                    CommonWebActivity.open(
                        context,
                        itemModel.url,
                        itemModel.name,
                        itemModel.name,
                        itemModel.img,
                        if (itemModel.isDappApp) 2 else 1
                    )
                    val dialog = info.dialogRef.dialog
                    dialog?.dismiss()
                    if (isDappMore) {
                        (context as Activity).finish()
                    }
                    if (isDappMe) {
                        RxBus.post(EosEventTab(100, itemModel))
                    }
                }
                // Cancelling the disclaimer still finishes the caller when isDappMore is set, so
                // that screen closes whether or not the user agrees. No event is posted on cancel.
                info.setNegativeListener {
                    val dialog = info.dialogRef.dialog
                    dialog?.dismiss()
                    if (isDappMore) {
                        (context as Activity).finish()
                    }
                }
                context.showDialog(R.layout.dialog_2buttons, 11, info)
            }
        }
    }

    /**
     * 打开扫描页面
     */
    fun startScanActivity(_mActivity: Activity, appUtil: AppUtil) {
        // The subscriber receives a permission result for the CAMERA permission. Only a granted
        // result launches the scanner; anything else shows the short no-permission toast.
        RxPermissions(_mActivity).b(*arrayOf("android.permission.CAMERA"))
            .subscribe { permission ->
                if (permission.granted) {
                    val captureIntent = Intent(_mActivity, ScanActivity::class.java)
                    // Started from the activity, so the scan result is delivered to that
                    // activity's onActivityResult with Constant.REQUEST_CODE_SCAN.
                    _mActivity.startActivityForResult(captureIntent, Constant.REQUEST_CODE_SCAN)
                    // Stores the request code, RESULT_OK and the capture intent on appUtil right
                    // after the launch. This is the expected outcome built before any result
                    // arrives, not the result itself.
                    appUtil.activityForResult = ActivityForResult(
                        Constant.REQUEST_CODE_SCAN,
                        Activity.RESULT_OK, captureIntent
                    )
                } else {
                    Toasty.a(_mActivity, "没有权限", Toast.LENGTH_SHORT, true).show()
                }
            }
    }

    /**
     * 打开扫描页面
     */
    fun startScanActivity(_mActivity: Activity, context: Fragment, appUtil: AppUtil) {
        // Same permission flow as the Activity version; only the object that starts the scanner
        // differs.
        RxPermissions(_mActivity).b(*arrayOf("android.permission.CAMERA"))
            .subscribe { permission ->
                if (permission.granted) {
                    val captureIntent = Intent(_mActivity, ScanActivity::class.java)
                    // Launching through the Fragment sends the result to the Fragment's
                    // onActivityResult rather than to the host activity's. The intent itself is
                    // still built from the activity.
                    context.startActivityForResult(captureIntent, Constant.REQUEST_CODE_SCAN)
                    appUtil.activityForResult =
                        ActivityForResult(Constant.REQUEST_CODE_SCAN, Activity.RESULT_OK, captureIntent)
                } else {
                    Toasty.a(_mActivity, "没有权限", Toast.LENGTH_SHORT, true).show()
                }
            }
    }

    /**
     *@function
     *@param viewContext  用于snackbar
     */
    fun routeOpen(
        routeModel: RouteModel,
        _mActivity: Activity,
        viewContext: View,
        appUtil: AppUtil,
        postEvent: Boolean = false
    ) {
        //如果是提示，弹出Snackbar
        if (routeModel.type == RouteType.RouteToast) {
            // Toast routes are shown only when openNode is RouteNor; a toast route with any other
            // node produces nothing. toast must be non-null or the assertion throws.
            if (routeModel.openNode == RouteOpenNode.RouteNor) {
                ViewUtil.showErrorSnackbar(viewContext, routeModel.toast!!, -1)
            }
        } else if (routeModel.type != RouteType.RouteDialogOpen) {
            // RouteDialogOpen is excluded by the outer check. Of the remaining types only
            // RouteOpen and RouteDialogOpenDapp act, so a RouteNor model falls through silently.
            if (routeModel.type == RouteType.RouteOpen) {
                if (routeModel.openNode == RouteOpenNode.RouteSend || routeModel.openNode == RouteOpenNode.RouteReceive) {
                    // map holds a flag per wallet kind. With at most one true entry, the screen
                    // for that wallet opens directly; with more, the user picks in
                    // WalletsSelectActivity.
                    if (!routeModel.map.hasMoreThanOneTrue()) {
                        // If the key matches none of "hd", "cloud" or "eos", no screen opens for
                        // either send or receive.
                        val wallet = routeModel.map.firstTrueKey()
                        when (routeModel.openNode) {
                            RouteOpenNode.RouteSend -> {
                                if (wallet == "hd") {
                                    // Send screens get an empty first argument and the scanned
                                    // address. The address is null when the model has no scanBean.
                                    SendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                } else if (wallet == "cloud") {
                                    CenterSendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                } else if (wallet == "eos") {
                                    EosSendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                }
                            }
                            else -> {
                                // Receive screens get only the empty first argument; for "eos" the
                                // receive route starts EosRecoverActivity.
                                if (wallet == "hd") {
                                    ReceiveActivity.start(_mActivity, "")
                                } else if (wallet == "cloud") {
                                    CenterReceiveActivity.start(_mActivity, "")
                                } else if (wallet == "eos") {
                                    EosRecoverActivity.start(_mActivity, "")
                                }
                            }
                        }
                    } else {
                        // Two or more candidate wallets: the whole routeModel is handed to the
                        // selection screen, together with 100.
                        WalletsSelectActivity.start(_mActivity, WALLET_SELECT_TYPE.SELECT, routeModel, 100)
                    }
                } else if (routeModel.openNode == RouteOpenNode.RouteCreate || routeModel.openNode == RouteOpenNode.RouteImport) {
                    var walletSelectType = WALLET_SELECT_TYPE.ADD_OR_EXP
                    // Create opens selection in ADD mode and import opens it in IMPORT mode.
                    walletSelectType = if (routeModel.openNode == RouteOpenNode.RouteCreate) WALLET_SELECT_TYPE.ADD else WALLET_SELECT_TYPE.IMPORT
                    WalletsSelectActivity.start(_mActivity, walletSelectType, routeModel, 100)
                } else if (routeModel.openNode == RouteOpenNode.RouteAsset) {
                } else if (routeModel.openNode == RouteOpenNode.RouteOtc) {
                    //otc 交易
                    val level = AccountInfoLiveData.value?.kycOTCLevel()
                    // A kycOTCLevel of 0 shows the KYC prompt. When AccountInfoLiveData has no
                    // value, level is null and null is not equal to 0, so OTC opens directly.
                    if (level?.toInt() == 0) {
                        // The message formats center_kyc_msg with an empty argument, whereas the
                        // cloud-send prompt below fills it with kycLevelFormat.
                        val info = BaseDialogInfo(
                            null,
                            com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.dialog_default_title),
                            String.format(com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.center_kyc_msg), ""),
                            null,
                            null,
                            null,
                            com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.center_kyc_ok),
                            com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.dialog_cancel),
                            null,
                            null,
                            null
                        )
                        info.setPositiveListener(View.OnClickListener {
                            // ARouter resolves the KYC screen by the path string "/kyc/main", so
                            // this text must match the path that screen is registered under.
                            ARouter.getInstance().build("/kyc/main").navigation()
                            info.dialogRef.dialog?.dismiss()
                        })
                        info.setNegativeListener(View.OnClickListener {
                            info.dialogRef.dialog?.dismiss()
                        })
                        _mActivity.showDialog(R.layout.dialog_2buttons, 11, info)
                    } else {
                        OtcMainActivity.start(_mActivity)
                    }
                } else if (routeModel.openNode == RouteOpenNode.RouteSafetySetting) {
                    SysSettingActivity.start(_mActivity)
                } else if (routeModel.openNode == RouteOpenNode.RouteShareFriend) {
                    InviteRegisterActivity.start(_mActivity)
                } else if (routeModel.openNode == RouteOpenNode.RouteMessage) {
                    MessageListActivity.start(_mActivity)
                } else if (routeModel.openNode == RouteOpenNode.RouteMarket) {
                    MarketInfoActivity.start(_mActivity)
                } else if (routeModel.openNode == RouteOpenNode.RouteQr) {
                    // Scanning is started from the activity in this overload, so the scan result
                    // comes back to the activity.
                    startScanActivity(_mActivity, appUtil)
                } else if (routeModel.openNode == RouteOpenNode.RouteQrResult) {
                    val routeSweep = routeModel.scanBean
                    // Scan results are dispatched by scanType. A null scanBean makes this null,
                    // which falls to the empty else branch.
                    when (routeSweep?.scanType) {
                        //不识别
                        ScanType.HiCoinError -> ViewUtil.showErrorSnackbar(viewContext, ResourceUtil.getString(R.string.scan_result_error), -1)
                        //复制
                        ScanType.HiCoinCopy -> QRCopyActivity.start(_mActivity, routeSweep.address!!)
                        //http
                        ScanType.HiCoinHttp -> CommonWebActivity.open(_mActivity, routeSweep.address, "")
                        //odp
                        ScanType.HiCoinOfflinePay -> PayDetailActivity.start(_mActivity, routeSweep.address!!)
                        //云账户
                        ScanType.HiCoinCloudPay -> PaySendActivity.startWithUrl(_mActivity, routeSweep.address!!)
                        //币种转账
                        ScanType.HiCoinSymbol -> {
                            // Same single-wallet check as the send route, but it also confirms
                            // that wallet is available. An unavailable one sends the user to
                            // ADD_OR_EXP selection to add or enable it.
                            if (!routeModel.map.hasMoreThanOneTrue()) {
                                val wallet = routeModel.map.firstTrueKey()
                                if (wallet.isWalletTypeAvailable()) {
                                    when (wallet) {
                                        "hd" -> SendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                        "cloud" -> CenterSendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                        "eos" -> EosSendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                    }
                                } else {
                                    //未开启或未创建，需要跳转添加或者开启
                                    WalletsSelectActivity.start(
                                        _mActivity,
                                        WALLET_SELECT_TYPE.ADD_OR_EXP, routeModel, 100
                                    )
                                }
                            } else {
                                //2种以上钱包
                                if (routeModel.map.hasMultipleAvailableTrue()) {
                                    // With several true entries, hasMultipleAvailableTrue decides
                                    // what happens. When it holds, the user picks in SELECT_SUPPOR
                                    // mode; when it does not, firstTrueKey's wallet is used for an
                                    // immediate send.
                                    WalletsSelectActivity.start(
                                        _mActivity,
                                        WALLET_SELECT_TYPE.SELECT_SUPPOR, routeModel, 100
                                    )
                                } else {
                                    //直接转账
                                    val wallet = routeModel.map.firstTrueKey()
                                    // An unknown wallet key opens nothing here, just as in the
                                    // send route.
                                    when (wallet) {
                                        "hd" -> SendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                        "cloud" -> CenterSendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                        "eos" -> EosSendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                } else if (routeModel.openNode == RouteOpenNode.RouteEosResource) {
                    ResourceMainActivity.start(_mActivity)
                } else if (routeModel.openNode == RouteOpenNode.RouteLogin) {
                    // routeModel.wallet picks the creation screen: "hd" goes to local wallet
                    // creation, "cloud" to login and "eos" to CreateLocalAllWalletActivity. Null
                    // or any other value falls to ADD_OR_EXP selection.
                    val wallet = routeModel.wallet
                    when (wallet) {
                        "hd" -> {
                            _mActivity.startActivity(Intent(_mActivity, CreateLocalWalletActivity::class.java))
                        }
                        "cloud" -> {
                            LoginActivity.start(_mActivity)
                        }
                        "eos" -> {
                            CreateLocalAllWalletActivity.start(_mActivity)
                        }
                        else -> {
                            WalletsSelectActivity.start(
                                _mActivity,
                                WALLET_SELECT_TYPE.ADD_OR_EXP, routeModel, 100
                            )
                        }
                    }
                } else if (routeModel.openNode == RouteOpenNode.RouteHttp) {
                    // Both itemModel and its isHttpLink must be non-null or the assertion throws,
                    // and a false isHttpLink does nothing. A null or empty wallet opens a plain
                    // web page; otherwise showDapp runs its wallet check and dialogs.
                    if (routeModel.itemModel?.isHttpLink!!) {
                        if (routeModel.wallet.isNullOrEmpty()) {
                            // postEvent goes positionally into showDapp's isDappMe, so it controls
                            // the EosEventTab post, while isDappMore stays false.
                            CommonWebActivity.open(_mActivity, routeModel.itemModel?.url, "")
                        } else showDapp(_mActivity, routeModel.itemModel!!, postEvent)
                    }
                } else if (routeModel.openNode == RouteOpenNode.RouteCreateEos) {
                    //创建EOS账户
                    EosAccountActivity.start(_mActivity, true)
                } else if (routeModel.openNode == RouteOpenNode.RouteCreateOrImport) {
                    //创建或导入
                    val wallet = routeModel.wallet
                    // Same wallet-to-screen mapping as the RouteLogin branch.
                    when (wallet) {
                        "hd" -> {
                            _mActivity.startActivity(Intent(_mActivity, CreateLocalWalletActivity::class.java))
                        }
                        "cloud" -> {
                            LoginActivity.start(_mActivity)
                        }
                        "eos" -> {
                            CreateLocalAllWalletActivity.start(_mActivity)
                        }
                        else -> {
                            WalletsSelectActivity.start(
                                _mActivity,
                                WALLET_SELECT_TYPE.ADD_OR_EXP, routeModel, 100
                            )
                        }
                    }
                } else if (routeModel.openNode == RouteOpenNode.RouteReceivingAccount) {
                    //创建收款账户
                    SelectPayTypeActivity.start(_mActivity, "", "", true, false, null)
                } else if (routeModel.openNode == RouteOpenNode.RouteAddressBook) {
                    // The third argument is true only when the route's wallet is "cloud".
                    AddressBookActivity.start(_mActivity, true, routeModel.wallet == "cloud")
                } else if (routeModel.openNode == RouteOpenNode.RouteCloudKycMain) {
                    // Opens the KYC screen directly, without the level check that the OTC and
                    // cloud-send branches perform.
                    ARouter.getInstance()
                        .build("/kyc/main")
                        .navigation()
                } else if (routeModel.openNode == RouteOpenNode.RouteCloudSend) {
                    // kycLevelOtcOffPayment drives the outcome: 0 or 3 prompt for KYC, 2 shows an
                    // in-progress toast and 1 opens the payment check. Null, when there is no
                    // account info, or any other value does nothing.
                    val kyc = AccountInfoLiveData.value?.kycLevelOtcOffPayment()
                    if (kyc == 0 || kyc == 3) {
                        // Unlike the OTC prompt, this message is formatted with kycLevelFormat
                        // from the current account info.
                        val info = BaseDialogInfo(
                            null,
                            com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.dialog_default_title),
                            String.format(com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.center_kyc_msg), AccountInfoLiveData.value?.kycLevelFormat()),
                            null,
                            null,
                            null,
                            com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.center_kyc_ok),
                            com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.dialog_cancel),
                            null,
                            null,
                            null
                        )
                        info.setPositiveListener(View.OnClickListener {
                            ARouter.getInstance().build("/kyc/main").navigation()
                            info.dialogRef.dialog?.dismiss()
                        })
                        info.setNegativeListener(View.OnClickListener {
                            info.dialogRef.dialog?.dismiss()
                        })
                        _mActivity.showDialog(R.layout.dialog_2buttons, 11, info)
                    } else if (kyc == 2) {
                        Toasty.a(
                            _mActivity,
                            com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.center_kyc_doing), Toast.LENGTH_SHORT, true
                        ).show()
                    } else if (kyc == 1) {
                        // Only level 1 reaches the payment check screen.
                        PaySendCheckActivity.open(_mActivity)
                    }
                } else if (routeModel.openNode == RouteOpenNode.RouteCloudRece) {
                    PayReceiveActivity.start(_mActivity)
                } else if (routeModel.openNode == RouteOpenNode.RouteWalletSettings) {
                    //钱包设置
                    val isShowAmounts = ChainApp.getInstance().getApplicationComponent().getSettingManager().isAssetHidden()
                    // Requires routeModel.wallet and ChainApp's wallets to be non-null, otherwise
                    // the assertions throw. createItemModel may return null, in which case both
                    // EosManagerModel arguments are null.
                    val itemModel = ChainApp.getInstance().getApplicationComponent().getSettingManager().createItemModel(routeModel.wallet!!, ChainApp.getInstance().wallets!!)
                    val symbol = ChainApp.getInstance().getApplicationComponent().getSettingManager().getLegalTender()
                    // The asset total is computed with the asset-hidden setting and the
                    // legal-tender symbol read just above.
                    val eosManagerModel = EosManagerModel(itemModel?.eosCoin, itemModel?.getAssetTotal(isShowAmounts, symbol))
                    // Any wallet other than the three known strings still builds the model, but
                    // opens nothing.
                    when (routeModel.wallet) {
                        "hd" -> {
                            HdManagerActivity.start(_mActivity, eosManagerModel)
                        }
                        "eos" -> {
                            EosAccountManagerActivity.start(_mActivity, eosManagerModel)
                        }
                        "cloud" -> {
                            CloudAccountManagerActivity.start(_mActivity, eosManagerModel)
                        }
                    }
                }
            } else if (routeModel.type == RouteType.RouteDialogOpenDapp) {
                // Dialog-DApp routes from openPath end here. postEvent again becomes showDapp's
                // isDappMe, and itemModel must be non-null.
                showDapp(_mActivity, routeModel.itemModel!!, postEvent)
            }
        }
    }

    /**
     * 跳转
     */
    fun routeOpen(
        routeModel: RouteModel,
        _mActivity: FragmentActivity,
        context: Fragment,
        viewContext: View,
        appUtil: AppUtil,
        postEvent: Boolean = false
    ) {
        //如果是提示，弹出Snackbar
        if (routeModel.type == RouteType.RouteToast) {
            // Same toast rule as the Activity overload: only RouteNor shows the snackbar.
            if (routeModel.openNode == RouteOpenNode.RouteNor) {
                ViewUtil.showErrorSnackbar(viewContext, routeModel.toast!!, -1)
            }
        } else if (routeModel.type != RouteType.RouteDialogOpen) {
            if (routeModel.type == RouteType.RouteOpen) {
                if (routeModel.openNode == RouteOpenNode.RouteSend || routeModel.openNode == RouteOpenNode.RouteReceive) {
                    // Same single-or-many wallet rule as the Activity overload.
                    if (!routeModel.map.hasMoreThanOneTrue()) {
                        val wallet = routeModel.map.firstTrueKey()
                        when (routeModel.openNode) {
                            RouteOpenNode.RouteSend -> {
                                if (wallet == "hd") {
                                    SendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                } else if (wallet == "cloud") {
                                    CenterSendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                } else if (wallet == "eos") {
                                    EosSendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                }
                            }
                            else -> {
                                if (wallet == "hd") {
                                    ReceiveActivity.start(_mActivity, "")
                                } else if (wallet == "cloud") {
                                    CenterReceiveActivity.start(_mActivity, "")
                                } else if (wallet == "eos") {
                                    EosRecoverActivity.start(_mActivity, "")
                                }
                            }
                        }
                    } else {
                        // Unlike the Activity overload, wallet selection is started from the
                        // Fragment.
                        WalletsSelectActivity.start(context, WALLET_SELECT_TYPE.SELECT, routeModel, 100)
                    }
                } else if (routeModel.openNode == RouteOpenNode.RouteCreate || routeModel.openNode == RouteOpenNode.RouteImport) {
                    var walletSelectType = WALLET_SELECT_TYPE.ADD_OR_EXP
                    walletSelectType = if (routeModel.openNode == RouteOpenNode.RouteCreate) WALLET_SELECT_TYPE.ADD else WALLET_SELECT_TYPE.IMPORT
                    // Create or import selection also starts from the Fragment here.
                    WalletsSelectActivity.start(context, walletSelectType, routeModel, 100)
                } else if (routeModel.openNode == RouteOpenNode.RouteAsset) {
                } else if (routeModel.openNode == RouteOpenNode.RouteOtc) {
                    //otc 交易
                    val level = AccountInfoLiveData.value?.kycOTCLevel()
                    // Same null-safe level check as the Activity overload: a missing value opens
                    // OTC directly.
                    if (level?.toInt() == 0) {
                        val info = BaseDialogInfo(
                            null,
                            com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.dialog_default_title),
                            String.format(com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.center_kyc_msg), ""),
                            null,
                            null,
                            null,
                            com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.center_kyc_ok),
                            com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.dialog_cancel),
                            null,
                            null,
                            null
                        )
                        info.setPositiveListener(View.OnClickListener {
                            ARouter.getInstance().build("/kyc/main").navigation()
                            info.dialogRef.dialog?.dismiss()
                        })
                        info.setNegativeListener(View.OnClickListener {
                            info.dialogRef.dialog?.dismiss()
                        })
                        _mActivity.showDialog(R.layout.dialog_2buttons, 11, info)
                    } else {
                        OtcMainActivity.start(_mActivity)
                    }
                } else if (routeModel.openNode == RouteOpenNode.RouteSafetySetting) {
                    SysSettingActivity.start(_mActivity)
                } else if (routeModel.openNode == RouteOpenNode.RouteShareFriend) {
                    InviteRegisterActivity.start(_mActivity)
                } else if (routeModel.openNode == RouteOpenNode.RouteMessage) {
                    MessageListActivity.start(_mActivity)
                } else if (routeModel.openNode == RouteOpenNode.RouteMarket) {
                    MarketInfoActivity.start(_mActivity)
                } else if (routeModel.openNode == RouteOpenNode.RouteQr) {
                    // Scanning starts from the Fragment, so the Fragment's onActivityResult
                    // receives the scan.
                    startScanActivity(_mActivity, context, appUtil)
                } else if (routeModel.openNode == RouteOpenNode.RouteQrResult) {
                    val routeSweep = routeModel.scanBean
                    when (routeSweep?.scanType) {
                        //不识别
                        ScanType.HiCoinError -> ViewUtil.showErrorSnackbar(viewContext, ResourceUtil.getString(R.string.scan_result_error), -1)
                        //复制
                        ScanType.HiCoinCopy -> QRCopyActivity.start(_mActivity, routeSweep.address!!)
                        //http
                        ScanType.HiCoinHttp -> CommonWebActivity.open(_mActivity, routeSweep.address, "")
                        //odp
                        ScanType.HiCoinOfflinePay -> PayDetailActivity.start(_mActivity, routeSweep.address!!)
                        //云账户
                        ScanType.HiCoinCloudPay -> PaySendActivity.startWithUrl(_mActivity, routeSweep.address!!)
                        //币种转账
                        ScanType.HiCoinSymbol -> {
                            // Same availability and multi-wallet logic as the Activity overload;
                            // only the selection screens start from the Fragment.
                            if (!routeModel.map.hasMoreThanOneTrue()) {
                                val wallet = routeModel.map.firstTrueKey()
                                if (wallet.isWalletTypeAvailable()) {
                                    when (wallet) {
                                        "hd" -> SendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                        "cloud" -> CenterSendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                        "eos" -> EosSendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                    }
                                } else {
                                    //未开启或未创建，需要跳转添加或者开启
                                    WalletsSelectActivity.start(
                                        context,
                                        WALLET_SELECT_TYPE.ADD_OR_EXP, routeModel, 100
                                    )
                                }
                            } else {
                                //2种以上钱包
                                if (routeModel.map.hasMultipleAvailableTrue()) {
                                    WalletsSelectActivity.start(
                                        context,
                                        WALLET_SELECT_TYPE.SELECT_SUPPOR, routeModel, 100
                                    )
                                } else {
                                    //直接转账
                                    val wallet = routeModel.map.firstTrueKey()
                                    when (wallet) {
                                        "hd" -> SendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                        "cloud" -> CenterSendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                        "eos" -> EosSendActivity.start(_mActivity, "", routeModel.scanBean?.address)
                                    }
                                }
                            }
                        }
                        // Handled only in this overload. The scanned address must be non-null and
                        // is sent to ChainApi.sweepQrCode with applySchedulers applied. A response
                        // of type 1 opens its url in the web screen, and any other type is
                        // ignored.
                        ScanType.HiCoinHttpRequest -> {
                            ChainApi.sweepQrCode(routeSweep.address!!).compose(RxUtil.applySchedulers())
                                .subscribe(Consumer {
                                    if (it.type == 1){
                                        CommonWebActivity.open(_mActivity, it.url, "")
                                    }

                                }, Consumer {
                                    // Errors are logged and their message is shown in a snackbar
                                    // on viewContext. A null message appears as the text "null",
                                    // because toString on a null value returns that string.
                                    Timber.e(it)
                                    ViewUtil.showErrorSnackbar(viewContext, it.message.toString(), -1)
                                })
                        }

                        else -> {}
                    }
                } else if (routeModel.openNode == RouteOpenNode.RouteEosResource) {
                    ResourceMainActivity.start(_mActivity)
                } else if (routeModel.openNode == RouteOpenNode.RouteLogin) {
                    val wallet = routeModel.wallet
                    when (wallet) {
                        "hd" -> {
                            // Started through the Fragment here, whereas the Activity overload
                            // starts it from the activity itself.
                            context.startActivity(Intent(_mActivity, CreateLocalWalletActivity::class.java))
                        }
                        "cloud" -> {
                            LoginActivity.start(_mActivity)
                        }
                        "eos" -> {
                            CreateLocalAllWalletActivity.start(_mActivity)
                        }
                        else -> {
                            // Fallback selection for null or unknown wallets, started from the
                            // Fragment.
                            WalletsSelectActivity.start(
                                context,
                                WALLET_SELECT_TYPE.ADD_OR_EXP, routeModel, 100
                            )
                        }
                    }
                } else if (routeModel.openNode == RouteOpenNode.RouteHttp) {
                    // Same preconditions as the Activity overload: itemModel and isHttpLink must
                    // be non-null.
                    if (routeModel.itemModel?.isHttpLink!!) {
                        if (routeModel.wallet.isNullOrEmpty()) {
                            CommonWebActivity.open(_mActivity, routeModel.itemModel?.url, "")
                        } else showDapp(_mActivity, routeModel.itemModel!!, postEvent)
                    }
                } else if (routeModel.openNode == RouteOpenNode.RouteCreateEos) {
                    //创建EOS账户
                    EosAccountActivity.start(_mActivity, true)
                } else if (routeModel.openNode == RouteOpenNode.RouteCreateOrImport) {
                    //创建或导入
                    val wallet = routeModel.wallet
                    when (wallet) {
                        "hd" -> {
                            // Same mapping as RouteLogin, again starting local wallet creation
                            // through the Fragment.
                            context.startActivity(Intent(_mActivity, CreateLocalWalletActivity::class.java))
                        }
                        "cloud" -> {
                            LoginActivity.start(_mActivity)
                        }
                        "eos" -> {
                            CreateLocalAllWalletActivity.start(_mActivity)
                        }
                        else -> {
                            WalletsSelectActivity.start(
                                context,
                                WALLET_SELECT_TYPE.ADD_OR_EXP, routeModel, 100
                            )
                        }
                    }
                } else if (routeModel.openNode == RouteOpenNode.RouteAddressBook) {
                    AddressBookActivity.start(_mActivity, true, routeModel.wallet == "cloud")
                } else if (routeModel.openNode == RouteOpenNode.RouteReceivingAccount) {
                    // The receiving-account screen opens with two empty strings, true, false and
                    // null.
                    SelectPayTypeActivity.start(_mActivity, "", "", true, false, null)
                } else if (routeModel.openNode == RouteOpenNode.RouteCloudKycMain) {
                    ARouter.getInstance()
                            .build("/kyc/main")
                            .navigation()
                } else if (routeModel.openNode == RouteOpenNode.RouteCloudSend) {
                    val kyc = AccountInfoLiveData.value?.kycLevelOtcOffPayment()
                    // Logs the KYC level at error priority under the LogUtils tag, then branches
                    // on 0/3, 2 and 1 exactly as the Activity overload does.
                    Log.e("LogUtils", "AccountInfoLiveData kyc =$kyc")
                    if (kyc == 0 || kyc == 3) {
                        val info = BaseDialogInfo(
                                null,
                                com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.dialog_default_title),
                                String.format(com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.center_kyc_msg), AccountInfoLiveData.value?.kycLevelFormat()),
                                null,
                                null,
                                null,
                                com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.center_kyc_ok),
                                com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.dialog_cancel),
                                null,
                                null,
                                null
                        )
                        info.setPositiveListener(View.OnClickListener {
                            ARouter.getInstance().build("/kyc/main").navigation()
                            info.dialogRef.dialog?.dismiss()
                        })
                        info.setNegativeListener(View.OnClickListener {
                            info.dialogRef.dialog?.dismiss()
                        })
                        _mActivity.showDialog(R.layout.dialog_2buttons, 11, info)
                    } else if (kyc == 2) {
                        Toasty.a(
                                _mActivity,
                                com.dalsatix.wallet.android.util.CtxUtil.getString2(R.string.center_kyc_doing), Toast.LENGTH_SHORT, true
                        ).show()
                    } else if (kyc == 1) {
                        PaySendCheckActivity.open(_mActivity)
                    }
                } else if (routeModel.openNode == RouteOpenNode.RouteCloudRece) {
                    PayReceiveActivity.start(_mActivity)
                } else if (routeModel.openNode == RouteOpenNode.RouteWalletSettings) {
                    //钱包设置
                    val isShowAmounts = ChainApp.getInstance().getApplicationComponent().getSettingManager().isAssetHidden()
                    // Same non-null requirements on routeModel.wallet and ChainApp's wallets as in
                    // the Activity overload.
                    val itemModel = ChainApp.getInstance().getApplicationComponent().getSettingManager().createItemModel(routeModel.wallet!!, ChainApp.getInstance().wallets!!)
                    val symbol = ChainApp.getInstance().getApplicationComponent().getSettingManager().getLegalTender()
                    val eosManagerModel = EosManagerModel(itemModel?.eosCoin, itemModel?.getAssetTotal(isShowAmounts, symbol))
                    when (routeModel.wallet) {
                        "hd" -> {
                            HdManagerActivity.start(_mActivity, eosManagerModel)
                        }
                        "eos" -> {
                            EosAccountManagerActivity.start(_mActivity, eosManagerModel)
                        }
                        "cloud" -> {
                            CloudAccountManagerActivity.start(_mActivity, eosManagerModel)
                        }
                    }
                } else if (routeModel.openNode == RouteOpenNode.RouteOpenOtherApp) {
                    // Handled only in this overload: it tries to hand the item's url to whichever
                    // installed app accepts it.
                    try {
                        //走意图,拉起外部app
                        val uri: Uri = Uri.parse(routeModel.itemModel?.url)
                        // An ACTION_VIEW intent for the parsed url. With no app to handle it,
                        // startActivity throws ActivityNotFoundException, which the catch turns
                        // into opening wakeUpErrorUrl in the web screen.
                        _mActivity.startActivity(Intent(Intent.ACTION_VIEW, uri))//跳转直接使用Uri跳转
                    } catch (e: Exception) {
                        //未安装app或拉起错误,使用H5支撑
                        CommonWebActivity.open(_mActivity, routeModel.itemModel?.wakeUpErrorUrl, "")
                    }
                }
            } else if (routeModel.type == RouteType.RouteDialogOpenDapp) {
                // Dialog-DApp routes behave as in the Activity overload, with postEvent passed as
                // showDapp's isDappMe.
                showDapp(_mActivity, routeModel.itemModel!!, postEvent)
            }
        }
    }

}
