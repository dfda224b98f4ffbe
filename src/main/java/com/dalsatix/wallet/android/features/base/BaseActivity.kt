package com.dalsatix.wallet.android.features.base

import android.arch.lifecycle.LifecycleOwner
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.WindowManager
import android.widget.Toast
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.features.common.ChainProgressDialog
import com.dalsatix.wallet.android.injection.component.ActivityComponent
import com.dalsatix.wallet.android.injection.component.ConfigPersistentComponent
import com.dalsatix.wallet.android.injection.component.DaggerConfigPersistentComponent
import com.dalsatix.wallet.android.injection.module.ActivityModule
import me.yokeyword.fragmentation.SupportActivity
import java.util.concurrent.atomic.AtomicLong

/**
 * Base of every screen. It keeps the screen's ConfigPersistentComponent across configuration
 * changes (under an id saved in the instance state) and drops it once the screen is finished, so
 * the presenters that component scopes outlive a rotation only. The screen's presenter, named by
 * getBasePresenter, is detached when the screen is destroyed. The screen's title goes to the
 * title bar in the action bar, and each shown screen is reported to analytics under its screen
 * name.
 */
open class BaseActivity : SupportActivity() {
    private var activityId = 0L
    private var loadingDialog: ChainProgressDialog? = null

    /** Injects the screen; built in onCreate. */
    lateinit var activityComponent: ActivityComponent
        private set

    val titleBar: TitleBar by lazy {
        TitleBar(supportActionBar?.themedContext ?: this).also { bar ->
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                setDisplayShowCustomEnabled(true)
                customView = bar
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityId = savedInstanceState?.getLong(KEY_ACTIVITY_ID) ?: NEXT_ID.getAndIncrement()
        val configPersistentComponent = components.getOrPut(activityId) {
            DaggerConfigPersistentComponent.builder()
                .applicationComponent(ChainApp.getInstance().getApplicationComponent())
                .build()
        }
        activityComponent = configPersistentComponent.activityComponent(ActivityModule(this))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        getPageTitle()?.let { titleBar.setTitle(it) }
        getSubtitle()?.let { titleBar.setSubtitle(it) }
    }

    override fun onResume() {
        super.onResume()
        val screenName = getScreenName()
        if (!screenName.isNullOrEmpty()) {
            ChainApp.sendEvent("Screen", screenName, "view")
        }
    }

    fun activityComponent(): ActivityComponent = activityComponent

    /** The splash screen fills the whole display, without status bar or action bar. */
    fun initSplash() {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        supportActionBar?.hide()
    }

    /** The screen's lifecycle, to end streams bound to it when the screen is destroyed. */
    fun lifecycleProvider(): LifecycleOwner = this

    /** Opens the screen, with the extras given, and closes this one. */
    fun openActivity(cls: Class<*>, extras: Bundle?) {
        launchActivity(cls, extras)
        finish()
    }

    /** Opens the screen, with the extras given; this one stays. */
    fun launchActivity(cls: Class<*>, extras: Bundle?) {
        val intent = Intent(this, cls)
        extras?.let { intent.putExtras(it) }
        startActivity(intent)
    }

    /** Back press: pops a started fragment, or else closes the page through finishPage. */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            finishPage()
        }
    }

    /** Closes the page when the user leaves it by back press or the title bar's back image. */
    open fun finishPage() {
        finish()
    }

    /** The screen's presenter, detached in onDestroy; null when it has none. */
    open fun getBasePresenter(): BasePresenter<*>? = null

    /** The title shown in the title bar; null leaves the bar as it is. */
    open fun getPageTitle(): String? = null

    /** The line under the title; null or empty shows none. */
    open fun getSubtitle(): String? = null

    /** The name the screen is reported under when shown; null or empty reports nothing. */
    open fun getScreenName(): String? = javaClass.simpleName

    open fun showLoading() = showLoadingDialog()

    open fun hideLoading() = dismissLoadingDialog()

    /** Shows the loading dialog, one per screen. */
    fun showLoadingDialog() {
        val dialog = loadingDialog ?: ChainProgressDialog(this).also { loadingDialog = it }
        dialog.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /** Tells the user that loading failed and may be retried. */
    open fun showError() {
        Toast.makeText(this, R.string.sys_error_retry, Toast.LENGTH_SHORT).show()
    }

    fun showErrorSnackbar() {
        Snackbar.make(findViewById(android.R.id.content), R.string.sys_error_retry, Snackbar.LENGTH_LONG).show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_ACTIVITY_ID, activityId)
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        getBasePresenter()?.detachView()
        if (!isChangingConfigurations) {
            components.remove(activityId)
        }
        super.onDestroy()
    }

    companion object {
        private const val KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID"
        private val NEXT_ID = AtomicLong(0)
        private val components = HashMap<Long, ConfigPersistentComponent>()
    }
}
