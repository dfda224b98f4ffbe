/*
 * Loads the wallet home screen's sections into homeItems, which the view reads after showHomeItems
 * is called. loadWallets picks one of two paths based on ApiUtils.isWalletEnabled: home data
 * alone, or home data zipped with the wallet list. Both paths go through RxUtil's schedulers and
 * are bound to this presenter. On failure a fallback list is built, made of a banner and the
 * enabled wallet types. That fallback is built only until a combined load has succeeded, which
 * showDefaultWallets tracks. The asset-hidden flag is stored in SettingManager and toggled here.
 */
package com.dalsatix.wallet.android.features.main.wallet_b

import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.data.managers.SettingManager
import com.dalsatix.wallet.android.data.model.DataWallets
import com.dalsatix.wallet.android.data.model.HomeBean
import com.dalsatix.wallet.android.data.model.HomeItem
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.extensions.buildRouteModel
import com.dalsatix.wallet.api.ApiUtils
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

class WalletToBPresenter constructor(val settingManager: SettingManager) :
    BasePresenter<WalletsToBMvpView>() {

    /**
     * Holds the list shared with the view. Every successful load clears it and refills it before
     * notifying the view.
     */
    val homeItems: ArrayList<HomeItem> = ArrayList()
    /**
     * This stays true until a combined load succeeds. After that, failures keep the last loaded
     * items instead of the fallback list.
     */
    var showDefaultWallets = true

    override fun attachView(mvpView: WalletsToBMvpView) {
        super.attachView(mvpView)
    }

    /**
     * Reads the current flag and stores its opposite, so two calls return it to where it started.
     */
    fun toggleSetting() {
        settingManager.setAssetHidden(!isSettingEnabled())

    }

    fun isSettingEnabled(): Boolean {
        return settingManager.isAssetHidden()
    }


    fun loadHomeData() {
        val o = ChainApi.getHomeData()
        o.compose(RxUtil.applySchedulers())
            .compose(RxUtil.bindPresenter(this))
            .subscribe(object : Consumer<HomeBean> {
                override fun accept(homeBean: HomeBean) {
                    homeItems.clear()
                    homeItems.addAll(homeBean.homeItems)
                    homeItems.forEach {
                        // Items of type 1 get their children from the same response's
                        // getItemModel(). Other items keep the children sent by the server.
                        if (it.type == 1) {
                            it.childList = homeBean.getItemModel()
                        }
                    }
                    mvpView.showHomeItems()
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    populateDefaultItems()  //数据异常 处理
                    mvpView.onLoadFailed()
                }
            })

    }

    /**
     * This is the entry point; the wallet flag decides whether the wallet list is fetched together
     * with the home data.
     */
    fun loadWallets() {
        if (ApiUtils.isWalletEnabled()) {
            loadCombinedWallets()
        } else {
            loadHomeData()
        }
    }

    fun loadCombinedWallets() {
        val homeBeanObservable = ChainApi.getHomeData()
        val walletsObservable = ChainApi.getWallets()

        // zip emits only once both requests have answered. An error from either request fails the
        // whole load, which then takes the fallback path.
        val combined: Observable<HomeBean> =
            Observable.zip(homeBeanObservable, walletsObservable,
                BiFunction<HomeBean, DataWallets, HomeBean> { homeBean, dataWallets ->
                    val item = HomeBean(homeBean.homeItems)
                    // 只填充第一个钱包类型的条目
                    for (homeItem in item.homeItems) {
                        // Only the first item of type 1 is filled, because of the break. For item
                        // types [2, 1, 1], only the second item gets the wallet children and
                        // totals, and the third is left as received.
                        if (homeItem.type != 1) {
                            continue
                        }
                        val walletsItem = dataWallets.getHomeItem(isSettingEnabled())
                        homeItem.childList = walletsItem.childList
                        homeItem.totalUSD = walletsItem.totalUSD
                        homeItem.totalCNY = walletsItem.totalCNY
                        // The currency list comes from the stored legal tender setting, not from
                        // the response.
                        homeItem.currencies = settingManager.getLegalTender()
                        break
                    }
                    // The wallet data is stored on the app instance before the result reaches the
                    // view.
                    ChainApp.getInstance().wallets = dataWallets
                    item
                })
        combined.compose(RxUtil.applySchedulers())
            .compose(RxUtil.bindPresenter(this))
            .subscribe(object : Consumer<HomeBean> {
                override fun accept(homeBean: HomeBean) {
                    // Marks the combined load as succeeded, so later failures no longer replace
                    // the list with the fallback.
                    showDefaultWallets = false
                    com.just.agentweb.LogUtils.e("LogUtils", "show " + homeBean.homeItems.size)

                    homeItems.clear()
                    homeItems.addAll(homeBean.homeItems)
                    mvpView.showHomeItems()
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    populateDefaultItems()
                    mvpView.onLoadFailed()
                }
            })


    }

    private fun populateDefaultItems() {
        // When the flag is false this does nothing, and homeItems keeps its last contents for the
        // view.
        if (showDefaultWallets) {
            homeItems.clear()
            val banner = HomeItem("0", "Banner", 2, ArrayList())
            banner.getBanner()
            val wallets = HomeItem("0", "wallets", 1, ArrayList())
            val datas = HashMap<String, String>()

            val list1 = ArrayList<ItemModel>()
            // The three models share one empty map. They are added in the order hd, cloud, eos,
            // and each only if its ApiUtils switch is on, so the list can end up empty.
            val hd = ItemModel("", "hd", 1, "", datas)
            val cloud = ItemModel("", "cloud", 1, "", datas)
            val eos = ItemModel("", "eos", 1, "", datas)

            if (ApiUtils.isHdEnabled()) list1.add(hd)

            if (ApiUtils.isCloudEnabled()) list1.add(cloud)

            if (ApiUtils.isEosEnabled()) list1.add(eos)
            wallets.childList = list1

            homeItems.add(banner)
            homeItems.add(wallets)

        }
    }

    /**
     * Turns the scanned text into a route model and hands it to the view to act on.
     */
    fun handleScanResult(result: String) {
        val routeModel = result.buildRouteModel()
        com.just.agentweb.LogUtils.e("-----", routeModel.openNode?.name)
        com.just.agentweb.LogUtils.e("-----", routeModel.scanBean?.scanType?.name)
        mvpView.onScanResult(routeModel)
    }
}
