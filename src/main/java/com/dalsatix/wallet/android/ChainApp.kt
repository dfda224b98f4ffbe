/*
 * Acts as the application object for the wallet. On startup it runs the cipher and app
 * initializers, then publishes itself statically and creates the analytics tracker that the
 * companion's event helpers send through. It also holds shared wallet and EOS account state, two
 * Gson instances and a lazily built Dagger component. The static getters read lateinit fields, so
 * they work only after onCreate has run.
 */
package com.dalsatix.wallet.android

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color

import com.bilibili.boxing.BoxingCrop
import com.bilibili.boxing.BoxingMediaLoader
import com.dalsatix.wallet.android.data.db.EosAccountEntity
import com.dalsatix.wallet.android.data.model.DataWallets
import com.dalsatix.wallet.android.features.zxing.BoxingGlideLoader
import com.dalsatix.wallet.android.impl.BoxingUcrop
import com.dalsatix.wallet.android.injection.component.ApplicationComponent
import com.dalsatix.wallet.android.injection.component.DaggerApplicationComponent
import com.dalsatix.wallet.android.injection.module.ApplicationModule
import com.dalsatix.wallet.api.initApp
import com.dalsatix.wallet.api.initWithCipher
import com.dalsatix.wallet.base.BaseApp
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.mob.MobSDK
import com.quavilio.pocketeos.blockchain.util.GsonEosTypeAdapterFactory
import com.quavilio.pocketeos.utils.Utils

import es.dmoral.toasty.Toasty

import net.idik.lib.cipher.so.CipherClient

import timber.log.Timber

@SuppressLint("StaticFieldLeak")
class ChainApp : BaseApp() {

    /**
     * Stays null until other code assigns it, because nothing here loads it.
     */
    var wallets: DataWallets? = null

    var eosAccount: EosAccountEntity = EosAccountEntity()

    private var applicationComponent: ApplicationComponent? = null

    /**
     * Builds the component with an ApplicationModule bound to this app on the first call, then
     * returns the cached instance on later calls.
     */
    fun getApplicationComponent(): ApplicationComponent {
        if (applicationComponent == null) {
            applicationComponent = DaggerApplicationComponent.builder()
                    .applicationModule(ApplicationModule(this))
                    .build()
        }
        return applicationComponent as ApplicationComponent
    }

    companion object {
        /**
         * Set in onCreate, so getApp and getInstance throw UninitializedPropertyAccessException if
         * they are called before then.
         */
        private lateinit var app: ChainApp

        /**
         * Works from any Context in the process because it casts the application context, which
         * must be a ChainApp.
         */
        fun from(context: Context): ChainApp {
            return context.applicationContext as ChainApp
        }

        fun getApp(): ChainApp {
            return app
        }

        @SuppressLint("StaticFieldLeak")
        private lateinit var analytics: GoogleAnalytics
        private lateinit var tracker: Tracker

        fun getTracker(): Tracker {
            return tracker
        }

        @JvmStatic
        fun getInstance(): ChainApp {
            return app
        }

        /**
         * Takes its parameters in the order category, label, action, and passes each one to the
         * builder setter of the same name.
         */
        fun sendEvent(category: String, label: String, action: String) {
            getTracker().send(HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label)
                    .build())
        }

        /**
         * The category is fixed here, so sendAssetEvent("x", "send") sends category Asset_eos,
         * label x and action send.
         */
        fun sendAssetEvent(label: String, action: String) {
            sendEvent("Asset_eos", label, action)
        }
    }

    val gson: Gson = GsonBuilder()
            .registerTypeAdapterFactory(GsonEosTypeAdapterFactory())
            .excludeFieldsWithoutExposeAnnotation()
            .create()

    val plainGson: Gson = GsonBuilder().create()

    override fun onCreate() {
        // These run before super.onCreate, so they finish before BaseApp's own startup.
        initWithCipher(this, CipherClient.a())
        initApp(this)
        super.onCreate()
        Utils.init(this)
        app = this
        analytics = GoogleAnalytics.getInstance(this)
        // The tracker settings come from the global_tracker XML resource, and sendEvent depends on
        // this assignment.
        tracker = analytics.newTracker(R.xml.global_tracker)

        // Planted without any build check, so debug logging is active in every build.
        Timber.plant(object : Timber.DebugTree() {})

        configureToasty()
        BoxingMediaLoader.a().a(BoxingGlideLoader())
        BoxingCrop.a().a(BoxingUcrop())
        AppManager.init()

        MobSDK.init(this)
    }

    /**
     * Applies fixed colors through Toasty's config chain and is called once, from onCreate.
     */
    private fun configureToasty() {
        Toasty.Config.a()
                .b(Color.RED)
                .c(Color.GRAY)
                .d(Color.GREEN)
                .e(Color.YELLOW)
                .a(Color.BLACK)
                .b()
    }

}
