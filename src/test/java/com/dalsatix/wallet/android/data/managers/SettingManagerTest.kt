/*
 * Checks SettingManager's red dots, currency unit and PIN against the Robolectric application's
 * storage, building a fresh manager to see what was persisted. The Before hook swaps the io and
 * main-thread schedulers for trampolines, so work the manager schedules runs on the calling thread
 * before the next line. The After hook resets both plugins so later tests get the real schedulers.
 */
package com.dalsatix.wallet.android.data.managers

import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.CurrencyUnit
import com.dalsatix.wallet.base.event.EventRedDot
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingManagerTest {

    @Before
    fun synchronousSchedulers() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun newManager() = SettingManager(RuntimeEnvironment.getApplication())

    @Test
    fun redDotsMatchTheGivenKeysAndAreKept() {
        // The observer subscribes before any update, so it counts every EventRedDot posted: one
        // per updateRedDot call, two here.
        val events = RxBus.toObservable(EventRedDot::class.java).test()
        val manager = newManager()
        manager.updateRedDot("mine", "message", "notice", 2)
        manager.updateRedDot("mine", "setting", num = 0)

        // hasDot matches only the keys it is given. key1 "mine" alone matches the first dot, and
        // key2 with key3 match it too. "setting" fails because its dot has num 0, and a call with
        // no keys matches nothing.
        assertTrue(manager.hasDot(key1 = "mine"))
        assertTrue(manager.hasDot(key2 = "message", key3 = "notice"))
        assertFalse(manager.hasDot(key2 = "setting"))
        assertFalse(manager.hasDot())
        assertEquals(2, events.valueCount())

        // Fewer keys than the dot was made with add a second dot instead of updating it.
        manager.updateRedDot("mine", num = 3)
        assertEquals(3, manager.getDots().size)

        // A manager built afresh reads the same three dots, so they were written to storage.
        val reloaded = newManager()
        assertEquals(3, reloaded.getDots().size)
        assertTrue(reloaded.hasDot(key1 = "mine", key2 = "message"))
    }

    @Test
    fun currencyUnitIsSavedAndAnnounced() {
        val events = RxBus.toObservable(CurrencyUnit::class.java).test()
        val manager = newManager()
        // A fresh store defaults to USD with the $ symbol.
        assertEquals("USD", manager.getCurrencyCode())
        assertEquals("$", manager.getCurrencySymbol())

        manager.setCurrencyUnit(CurrencyUnit.CNY)
        assertEquals("¥", manager.getCurrencySymbol())
        assertTrue(newManager().isCnyTender())
        events.assertValue(CurrencyUnit.CNY)

        // setLegalTender changes only this manager's memory.
        manager.setLegalTender(CurrencyUnit.USD.name)
        assertEquals("USD", manager.getCurrencyCode())
        assertTrue(newManager().isCnyTender())
    }

    @Test
    fun pinIsAnHmacKeptInTheCipherStorage() {
        val manager = newManager()
        // A fixed expected digest for a known message and key checks the HMAC-SHA256 hex output.
        // Without a key the result is still 64 hex characters, a 32-byte MAC.
        assertEquals("f7bc83f430538424b13298e6aa6fb143ef4d59a14946175997479dbc2d1a3cd8",
                manager.hmacSha256("The quick brown fox jumps over the lazy dog", "key"))
        assertEquals(64, manager.hmacSha256("123456").length)

        assertFalse(manager.hasPin())
        // The stored value is the hash, not the PIN, and a fresh manager returns it unchanged.
        manager.savePin(manager.hmacSha256("123456"))
        assertTrue(newManager().hasPin())
        assertEquals(manager.hmacSha256("123456"), newManager().getPin())
    }
}
