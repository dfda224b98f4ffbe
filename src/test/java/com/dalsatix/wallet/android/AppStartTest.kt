/*
 * Checks under Robolectric that starting the application built the dependency component, the Room
 * database and the ARouter routes, exercising each once in a single test.
 */
package com.dalsatix.wallet.android

import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.dalsatix.wallet.android.features.web.CommonWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startBuildsTheComponentTheDatabaseAndTheRoutes() {
        val app = RuntimeEnvironment.getApplication() as ChainApp
        assertSame(app, ChainApp.getInstance())
        val component = app.getApplicationComponent()
        // Two calls returning one instance show that the managers are kept rather than rebuilt on
        // each call.
        assertSame(component.getWalletManager(), component.getWalletManager())
        assertSame(component.getSettingManager(), app.getApplicationComponent().getSettingManager())
        // The list is discarded; the getters only need to return without throwing.
        listOf(component.getCenterWalletManager(), component.getEOSManager(),
                component.getCenterPaymentManager(), component.getAppUtil())

        // Room: the DAO keeps at most five EOS accounts, dropping the smallest uid first.
        val dao = component.getChainDB().eosAccountDao()
        for (i in 1..6) dao.createAccount("uid$i", "name$i", "pwd$i")
        // Six inserts leave five rows, because uid1 was dropped to make room for uid6.
        assertEquals(listOf("uid2", "uid3", "uid4", "uid5", "uid6"), dao.getAll().map { it.walletUid })

        // ARouter found its own and the app's route groups: a route opens its screen.
        ARouter.getInstance().build("/base/web").withString("url", "http://127.0.0.1/").navigation()
        // Runs any work the navigation posted to the main looper before looking for the started
        // activity.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CommonWebActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
