package com.dalsatix.wallet.android

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.dalsatix.wallet.android.features.web.CommonWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startBuildsTheComponentTheDatabaseAndTheRoutes() {
        val app = RuntimeEnvironment.getApplication() as ChainApp
        assertSame(app, ChainApp.getInstance())
        val component = app.getApplicationComponent()
        assertSame(component.getWalletManager(), component.getWalletManager())
        assertSame(component.getSettingManager(), app.getApplicationComponent().getSettingManager())
        listOf(component.getCenterWalletManager(), component.getEOSManager(),
                component.getCenterPaymentManager(), component.getAppUtil())

        // Room: the DAO keeps at most five EOS accounts, dropping the smallest uid first.
        val dao = component.getChainDB().eosAccountDao()
        for (i in 1..6) dao.createAccount("uid$i", "name$i", "pwd$i")
        assertEquals(listOf("uid2", "uid3", "uid4", "uid5", "uid6"), dao.getAll().map { it.walletUid })

        // The "base" route group is loaded: its paths resolve to their screens.
        val postcard = ARouter.getInstance().build("/base/web")
        LogisticsCenter.completion(postcard)
        assertEquals(CommonWebActivity::class.java, postcard.destination)
    }
}
