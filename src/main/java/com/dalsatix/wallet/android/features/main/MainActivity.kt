/*
 * Hosts the main screen, a four-tab bottom bar that shows and hides four root fragments kept in a
 * fixed array, with currentFragment tracking the visible one. onCreate injects and attaches the
 * presenter, builds the tabs, and either creates the fragments or recovers them after recreation.
 * It then hands intent extras to the presenter, subscribes to RxBus for update and red-dot events,
 * and starts the update check and push setup. Key presses go to a web fragment first, and
 * onDestroy clears RxBus.
 */
package com.dalsatix.wallet.android.features.main

import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.widget.TextView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.managers.SettingManager
import com.dalsatix.wallet.android.databinding.ActivityMainBinding
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.main.market.MarketFragment
import com.dalsatix.wallet.android.features.main.mine.MineFragment130
import com.dalsatix.wallet.android.features.mnemonic.BackupMnemonicActivity
import com.dalsatix.wallet.android.features.push.initPush
import com.dalsatix.wallet.android.features.web.CommonH5Fragment
import com.dalsatix.wallet.android.features.web.FragmentKeyDown
import com.dalsatix.wallet.android.net.CheckUpdateEvent
import com.dalsatix.wallet.android.net.checkUpdateApp
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.extensions.getDiscoverFragmentClass
import com.dalsatix.wallet.android.util.extensions.getWalletFragmentClass
import com.dalsatix.wallet.android.util.extensions.newDiscoverFragment
import com.dalsatix.wallet.android.util.extensions.newWalletFragment
import com.dalsatix.wallet.android.util.extensions.setGone
import com.dalsatix.wallet.android.util.extensions.setVisible
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventRedDot
import com.jaeger.library.StatusBarUtil
import com.just.agentweb.LogUtils
import io.reactivex.functions.Consumer
import me.yokeyword.fragmentation.SupportFragment
import org.jetbrains.anko.a
import timber.log.Timber
import javax.inject.Inject
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/main")
class MainActivity : BaseActivity(), MainMvpView {
    /**
     * The backup screen is opened with extra_type 0.
     */
    override fun openBackupMnemonic() {
        startActivity(Intent(this, BackupMnemonicActivity::class.java).putExtra("extra_type",0))
    }


    @Inject
    lateinit var mainPresenter: MainPresenter

    @Inject
    lateinit var settingManager: SettingManager

    lateinit var binding: ActivityMainBinding



    companion object

    private var currentFragment: SupportFragment? = null
    /**
     * Indices 0 to 3 match the bottom-tab positions: asset, market, discover and mine.
     */
    private val fragments = arrayOfNulls<SupportFragment>(4)

    /**
     * Null until onCreate fills the array.
     */
    val homeFragment: SupportFragment?
        get() = fragments[0]


    /**
     * Reselecting the current tab does nothing. A new selection logs one analytics event for that
     * position and swaps the visible fragment. Returning true lets the bar accept every selection.
     */
    private val tabSelectedListener = fun(position: Int, wasSelected: Boolean): Boolean {
        if (!wasSelected) {

            when (position) {
                0 -> ChainApp.sendEvent("MAIN", "", "click_tab_asset")
                1 -> ChainApp.sendEvent("MAIN", "", "click_tab_market")
                2 -> ChainApp.sendEvent("MAIN", "", "click_tab_find")
                3 -> ChainApp.sendEvent("MAIN", "", "click_tab_my")
            }

            // The target is shown and the current one hidden, and currentFragment is then updated
            // so the next switch hides the correct fragment.
            showHideFragment(fragments[position],currentFragment)
            currentFragment = fragments[position]
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("MainActivity: oncreate")
        // Injection must come before setupPresenter and attachView, because mainPresenter and
        // settingManager are lateinit and would throw if read earlier.
        activityComponent.inject(this)
        setupPresenter()
        mainPresenter.attachView(this)

        // binding is assigned only here, so anything that touches it before this line throws.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        StatusBarUtil.a(this, 0, null)
        StatusBarUtil.a(this)
        val bottomNavigationItems = listOf(AHBottomNavigationItem(getString(R.string.bottom_tab_asset), R.mipmap.icon_tabbar_balabces_nor),
                AHBottomNavigationItem(getString(R.string.bottom_tab_market), R.mipmap.icon_tabbar_markets_nor),
                AHBottomNavigationItem(getString(R.string.bottom_tab_discover), R.mipmap.icon_tabbar_discover_nor),
                AHBottomNavigationItem(getString(R.string.bottom_tab_mine), R.mipmap.icon_tabbar_me_nor))

        binding.bottomNavigation.addItems(bottomNavigationItems)
        binding.bottomNavigation.setOnTabSelectedListener(tabSelectedListener)

        binding.bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        binding.bottomNavigation.setTitleTextSizeInSp(10f, 10f)
        // Tab 0 starts selected to match loadMultipleRootFragment showing index 0 and
        // currentFragment being set to fragments[0].
        binding.bottomNavigation.currentItem = 0


        LogUtils.e("LogUtils", "LogUtils type " + 2)

        // These lookups use the same (2, 2) arguments as newWalletFragment and newDiscoverFragment
        // below, so findFragment searches for the classes those calls create.
        val homeClass = getWalletFragmentClass(2, 2)
        val discoverClass = getDiscoverFragmentClass(2, 2)
        // A non-null home fragment means the fragment manager already holds restored fragments. It
        // is the only check, so the other three are fetched without creating new instances.
        val home = findFragment(homeClass as Class<SupportFragment>) as SupportFragment?
        val discover = findFragment(discoverClass as Class<SupportFragment>) as SupportFragment?
        if (home == null) {
            fragments[0] = newWalletFragment(2, 2)
            fragments[1] = MarketFragment.newInstance()
            fragments[2] = newDiscoverFragment(2, 2)
            fragments[3] = MineFragment130.newInstance()

            // Adds all four fragments to content_frame at once and shows index 0, leaving the
            // other three hidden until a tab switch.
            loadMultipleRootFragment(R.id.content_frame, 0, fragments[0], fragments[1], fragments[2], fragments[3])
        } else {
            // Fragment已恢复，取回引用
            fragments[0] = home
            fragments[1] = findFragment(MarketFragment::class.java)
            fragments[2] = discover
            fragments[3] = findFragment(MineFragment130::class.java)
        }
        // Whichever branch ran, tracking starts at tab 0, in line with the bar's currentItem.
        currentFragment = fragments[0]



        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // Extras reach the presenter only when the intent carries a bundle.
                mainPresenter.handleExtras(bundle)
            }
        }

        // 监听APP更新提示
        RxBus.toObservable(CheckUpdateEvent::class.java)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.bindPresenter(mainPresenter))
                .subscribe({ }, { it.printStackTrace() })

        // 监听小红点
        RxBus.toObservable(EventRedDot::class.java)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.bindPresenter(mainPresenter))
                .subscribe(object : Consumer<EventRedDot> {
                    // Every EventRedDot re-evaluates the mine-tab dot, on the thread chosen by
                    // applySchedulers.
                    override fun accept(t: EventRedDot) {
                        refreshRedDot()
                    }
                }, { it.printStackTrace() })

        // An initial refresh shows the stored dot state without waiting for an event.
        refreshRedDot()

        checkUpdateApp()

        initPush(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        // RxBus is reached statically, so clearing it here is not limited to this activity's
        // subscriptions.
        RxBus.clear()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only a CommonH5Fragment gets the key first. If its handleKeyDown returns true, the ||
        // short-circuits and the activity's default handling is skipped.
        currentFragment?.let {
            if (it is CommonH5Fragment) {
                LogUtils.e("show", "is not null")
                val down = it as FragmentKeyDown
                LogUtils.e("show", "is not null " + (down == null))
                return down.handleKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
            } else {
                return super.onKeyDown(keyCode, event)
            }
        }

        return super.onKeyDown(keyCode, event)

    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Timber.d("MainActivity : onNewIntent")
    }




    fun refreshRedDot() {
        // Posting defers the work until after the current main-thread task, so the bottom bar's
        // item views can be looked up after they are added.
        Handler().post {
            // Position 3 is the mine tab, the one that carries the dot.
            var view = binding.bottomNavigation.getViewAtPosition(3)
            view?.let {

                var notificationView = view.findViewById<TextView>(R.id.bottom_navigation_notification)
                notificationView?.let {
                    // The badge is restyled on every refresh as a red oval before its visibility
                    // is decided.
                    val drawable = GradientDrawable()
                    drawable.setColor(CtxUtil.getColor(R.color.chain_text_red))
                    drawable.shape = GradientDrawable.OVAL
                    notificationView!!.background = drawable
                    notificationView!!.layoutParams.height = notificationView!!.context.a(8)
                    notificationView!!.layoutParams.width = notificationView!!.context.a(8)
                    // The stored "key_1_mine" flag alone decides whether the dot is visible.
                    // Showing it also resets alpha to fully opaque.
                    if (settingManager.hasDot("key_1_mine")) {
                        it.setVisible()
                        notificationView!!.alpha = 1f
                    } else {
                        it.setGone()
                    }
                }

            }
        }

    }


}
