/*
 * Runs the wallet's asset work end to end through real screens and API calls against a local
 * BackendServer. This covers cloud logins, deposits, trade lists, withdrawals and coin management,
 * plus local wallets made from fresh mnemonics that send BTC and USDT to each other. Each test
 * starts logged out and builds its state with helpers: logIn and readyToWithdraw for the cloud
 * side, useLocalWallet and twoLocalWallets for the local side, and server deposits for balances.
 * Screens are reached by taps or opened from the intents they start. Results are checked through
 * view texts, toasts and the backend's own view of the data. Tests that stop the server start a
 * new one and store it in the shared server field.
 */
package com.dalsatix.wallet.android.features.asset

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SwitchCompat
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.chainxman.chainkit.ChainCoreFramework
import com.chainxman.chainkit.coins.BitCoinMain
import com.chainxman.chainkit.coins.EthCoinMain
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.ScreenTest
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.remote.CenterApi
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.data.remote.LocalApi
import com.dalsatix.wallet.android.features.center.coin.CenterCoinsManageActivity
import com.dalsatix.wallet.android.features.center.search.CenterSearchCoinActivity
import com.dalsatix.wallet.android.features.center.transaction.CenterCoinTradeListActivity
import com.dalsatix.wallet.android.features.center.transaction.CenterTransactionDetailActivity
import com.dalsatix.wallet.android.features.center.transaction.send.CenterSendActivity
import com.dalsatix.wallet.android.features.main.MainActivity
import com.dalsatix.wallet.android.features.main.asset.AssetFragment
import com.dalsatix.wallet.android.features.main.mine.MineFragment130
import com.dalsatix.wallet.android.features.eos.pay.HdManagerActivity
import com.dalsatix.wallet.android.data.remote.EosApi
import com.dalsatix.wallet.base.event.CurrencyUnit
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import com.quavilio.pocketeos.blockchain.cypto.ec.EosPrivateKey
import stubserver.Eos
import com.dalsatix.wallet.android.features.mnemonic.BackupMnemonicActivity
import com.dalsatix.wallet.android.features.setting.coin.CoinsManageActivity
import com.dalsatix.wallet.android.features.setting.search.SearchCoinActivity
import com.dalsatix.wallet.android.features.transaction.CoinTradeListActivity
import com.dalsatix.wallet.android.features.transaction.send.PendingTransaction
import com.dalsatix.wallet.android.features.transaction.send.SendActivity
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.EventCloudBalanceRefresh
import com.dalsatix.wallet.api.CmdException
import org.bitcoinj.core.Sha256Hash
import org.bitcoinj.core.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubserver.BackendServer
import java.math.BigInteger
import java.time.Duration

/**
 * The asset jobs, cloud and local, driven through the screens against the backend stand-in. A tall
 * screen lets the coin's list show all its rows under the coin's header.
 */
@Config(qualifiers = "h1280dp")
class AssetJobsTest : ScreenTest() {

    /**
     * A getter, so each use reads the component of ChainApp.getInstance() at that moment.
     */
    private val component get() = ChainApp.getInstance().getApplicationComponent()

    @Before
    fun setUp() = loggedOut()

    /** Every text a view shows, depth first. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only the rows the RecyclerView has laid out as children, so a row that is not laid out is
     * absent from the result.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * Sends a down and an up at the row's centre through the list's own touch dispatch, as a
     * finger would, instead of calling the row's click listener. The coordinates are in the list's
     * space because the row's left and top are relative to the list.
     */
    private fun tap(list: RecyclerView, row: View) {
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Logs in through the app's login calls (the captcha passed), as the login screens do. */
    private fun logIn() {
        // The first step's seqNo ties the captcha check to the second step. The code the server
        // last sent to the phone completes the login, and the returned token is set for later
        // cloud calls.
        val seqNo = CenterApi.sendLoginStepOne(0, "86", phone, "", "").blockingFirst().seqNo
        ChainApi.verifyGeetest(seqNo, "challenge", "validate", "seccode").blockingFirst()
        ApiUtils.setCloudToken(CenterApi.sendLoginStepTwo(server.lastCode(phone), seqNo, "").blockingFirst().token)
        // Waits until AccountInfoLiveData holds an account, so screens opened afterwards see the
        // logged-in user.
        AccountInfoLiveData.refresh()
        waitFor("the account") { AccountInfoLiveData.value != null }
    }

    /** Identity level 1 and the capital password 123456. */
    private fun readyToWithdraw() = levelOneWithPassword(phone, "张三", "11010519491231002X", "123456")

    /**
     * Loads the cloud coins and balances into CenterWalletManager. done flips only on success, so
     * a failure leaves the wait to run out.
     */
    private fun loadCloudCoins() {
        var done = false
        component.getCenterWalletManager().requestCoinsAndBalances().subscribe({ done = true }, { throw it })
        waitFor("the cloud coins") { done }
    }

    /**
     * Opens the cloud list of the coin with id 1, the BTC these tests deposit.
     */
    private fun tradeList(): ActivityController<CenterCoinTradeListActivity> =
        start(CenterCoinTradeListActivity::class.java, Intent(app, CenterCoinTradeListActivity::class.java).putExtra("coinId", "1"))

    /** The texts of the list's record rows (those showing a signed amount), once there are count of them. */
    private fun shownRows(screen: CenterCoinTradeListActivity, count: Int): List<List<String>> {
        // A record row is one with some text starting with + or -; the header and other rows are
        // left out.
        fun records() = rows(screen.binding.recyclerView).map { texts(it) }.filter { row -> row.any { it.startsWith("+") || it.startsWith("-") } }
        waitFor("$count rows") { records().size == count }
        return records()
    }

    @Test
    fun cloudCoinListShowsItsRecordsNewestFirstAndARecordOpensItsDetail() {
        logIn()
        server.deposit(phone, "BTC", "1")
        server.deposit(phone, "BTC", "2")
        server.deposit(phone, "BTC", "0.5")
        loadCloudCoins()
        val list = tradeList().get()
        val shown = shownRows(list, 3)
        println("cloud BTC list: $shown")
        assertEquals(listOf("+0.5", "+2", "+1"), shown.map { row -> row.first { it.startsWith("+") } })
        assertTrue(list.binding.layoutOptSend.isEnabled && list.binding.layoutOptReceive.isEnabled)

        tap(list.binding.recyclerView, rows(list.binding.recyclerView)[0])
        val detail = open(CenterTransactionDetailActivity::class.java, nextScreen())
        waitFor("the detail") { detail.findViewById<TextView>(R.id.tv_amount).text.toString() == "0.5 BTC" }
        println("cloud record detail: ${texts(detail.findViewById(android.R.id.content))}")
    }

    /** Fills the cloud send screen and confirms it with the password; the screen that follows. */
    private fun withdraw(send: CenterSendActivity, address: String, amount: String) {
        Thread.sleep(800) // the send button ignores a click within 800 ms of the last one (AppUtil.isFastClick)
        send.findViewById<EditText>(R.id.et_address).setText(address)
        send.findViewById<EditText>(R.id.et_amount).setText(amount)
        send.findViewById<View>(R.id.btn_send).performClick()
        // Runs the main looper so the screen's checks, and any confirm fragment, are done before
        // the caller looks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withdrawingLowersTheBalanceAndTheRecordShowsInTheListAndItsDetail() {
        logIn()
        readyToWithdraw()
        server.deposit(phone, "BTC", "1")
        loadCloudCoins()
        val listScreen = tradeList()
        val list = listScreen.get()
        shownRows(list, 1)
        // The list's send button opens CenterSendActivity. The confirm there is a fragment tagged
        // center_send_confirm whose password box and button finish the withdrawal.
        list.binding.layoutOptSend.performClick()
        val send = open(CenterSendActivity::class.java, nextScreen())
        withdraw(send, "1BucxBSBXeVPcsayWYwqbG27c11GYFcliU", "0.1")
        val confirm = (send as FragmentActivity).supportFragmentManager.findFragmentByTag("center_send_confirm")!!
        confirm.view!!.findViewById<EditText>(R.id.edit_password).setText("123456")
        confirm.view!!.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor("the withdrawal") { send.isFinishing }
        assertEquals(app.getString(R.string.center_send_success), ShadowToast.getTextOfLatestToast())

        // Taking the list through stop and restart makes it load again. It then shows the balance
        // of 1 - 0.1 = 0.9 and a second record, with the withdrawal first as the newest.
        listScreen.pause().stop().restart().start().resume()
        waitFor("the new balance") { list.binding.tvCoinAmount.text.toString() == "0.9" }
        val shown = shownRows(list, 2)
        println("cloud BTC list after withdrawing: ${list.binding.tvCoinAmount.text} $shown")
        assertTrue(shown[0].contains("-0.1"))
        tap(list.binding.recyclerView, rows(list.binding.recyclerView)[0])
        val detail = open(CenterTransactionDetailActivity::class.java, nextScreen())
        waitFor("the detail") { detail.findViewById<TextView>(R.id.tv_amount).text.toString() == "0.1 BTC" }
        val detailTexts = texts(detail.findViewById(android.R.id.content))
        println("withdrawal detail: $detailTexts")
        assertTrue(detailTexts.any { it.contains("1BucxBSBXeVPcsayWYwqbG27c11GYFcliU") })
    }

    @Test
    fun sendChecksGiveTheCodesMessagesAndTheBackendChecksPasswordAndBalance() {
        logIn()
        readyToWithdraw()
        server.deposit(phone, "BTC", "1")
        loadCloudCoins()
        val send = open(CenterSendActivity::class.java, Intent(app, CenterSendActivity::class.java).putExtra("coinId", "1"))
        // Both 1.5, which is more than the 1 deposited, and an empty address are refused with a
        // toast before any confirm appears, so these checks happen on the device.
        withdraw(send, "1BucxBSBXeVPcsayWYwqbG27c11GYFcliU", "1.5")
        assertEquals(app.getString(R.string.insufficient_funds), ShadowToast.getTextOfLatestToast())
        withdraw(send, "", "0.1")
        assertEquals(app.getString(R.string.send_error_address), ShadowToast.getTextOfLatestToast())
        assertEquals(null, send.supportFragmentManager.findFragmentByTag("center_send_confirm"))

        // Calls withdrawCoin directly, bypassing the screen's checks, and returns "ok" or the
        // CmdException message.
        fun backend(amount: String, password: String) = try {
            CenterApi.withdrawCoin("1", "1BucxBSBXeVPcsayWYwqbG27c11GYFcliU", amount, "0", password, "", 0, "", "").blockingFirst()
            "ok"
        } catch (e: CmdException) {
            e.message
        }
        // The backend refuses a wrong capital password and 1.0000001 out of a balance of 1, but
        // accepts exactly 1 with fee 0.
        assertEquals("wrong capital password", backend("0.1", "654321"))
        assertEquals("insufficient balance", backend("1.0000001", "123456"))
        assertEquals("ok", backend("1", "123456"))
    }

    @Test
    fun withGoogleAuthenticationOnTheConfirmAsksForTheCodeAndTheBackendChecksIt() {
        logIn()
        readyToWithdraw()
        // Binding Google authentication takes a fresh SMS code and the server's current Google
        // code; afterwards the account's googleAuthStatus reads "1".
        ChainApi.sendVerifyCode("1").blockingFirst()
        CenterApi.getGoogleAuthSecret().blockingFirst()
        CenterApi.bindGoogleAuth(1, server.lastCode(phone), server.googleCode(phone)).blockingFirst()
        AccountInfoLiveData.refresh()
        waitFor("Google on") { AccountInfoLiveData.value?.googleAuthStatus == "1" }
        server.deposit(phone, "BTC", "1")
        loadCloudCoins()
        val send = open(CenterSendActivity::class.java, Intent(app, CenterSendActivity::class.java).putExtra("coinId", "1"))
        withdraw(send, "1BucxBSBXeVPcsayWYwqbG27c11GYFcliU", "0.1")
        val confirm = send.supportFragmentManager.findFragmentByTag("center_send_confirm")!!.view!!
        // With Google on, the confirm shows the code box. An empty code is refused with a toast,
        // and the right code finishes the send.
        assertEquals(View.VISIBLE, confirm.findViewById<View>(R.id.layout_google_auth).visibility)
        confirm.findViewById<EditText>(R.id.edit_password).setText("123456")
        confirm.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals(app.getString(R.string.center_confirm_google_empty), ShadowToast.getTextOfLatestToast())
        confirm.findViewById<EditText>(R.id.et_google_code).setText(server.googleCode(phone))
        confirm.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor("the withdrawal") { send.isFinishing }

        // The same withdrawal sent directly with an empty Google code is refused by the backend.
        val noCode = try {
            CenterApi.withdrawCoin("1", "1BucxBSBXeVPcsayWYwqbG27c11GYFcliU", "0.1", "0", "123456", "", 0, "", "").blockingFirst()
            "ok"
        } catch (e: CmdException) {
            e.message
        }
        assertEquals("wrong Google code", noCode)
    }

    @Test
    fun tradePagesCountFromTheNewestAndOnlyTheFirstPageIsCached() {
        logIn()
        (1..8).forEach { server.deposit(phone, "BTC", "$it") }
        // Eight deposits of 1 to 8 give pages of six, counted from the newest: page 1 holds +8
        // down to +3, and page 2 holds +2 and +1.
        val manager = component.getCenterWalletManager()
        val first = manager.getTradeList("1", 1).blockingFirst().list!!.map { it.balance }
        val second = manager.getTradeList("1", 2).blockingFirst().list!!.map { it.balance }
        assertEquals(listOf("+8", "+7", "+6", "+5", "+4", "+3"), first)
        assertEquals(listOf("+2", "+1"), second)

        // With the server stopped, page 1 still returns the same list from the cache, while page 2
        // must fail.
        server.stop()
        assertEquals(first, manager.getTradeList("1", 1).blockingFirst().list!!.map { it.balance })
        try {
            manager.getTradeList("1", 2).blockingFirst()
            fail("page 2 came from the cache")
        } catch (e: Exception) {
        }
        // Starts a new server so the rest of the run has a working one.
        server = BackendServer.start(0)
    }

    @Test
    fun aCoinSwitchedOffReadsAddedANewOneIsAddedOnceAndADragReordersTheListTheBackendKeeps() {
        val manage = cloudCoinsManage()
        val coins = manage.binding.recyclerview
        val ethRow = rows(coins).first { texts(it).contains("ETH") }
        // Switching ETH off makes the backend read BTC 1, ETH 0, USDT 1: ETH stays listed with
        // chosen 0.
        ethRow.findViewById<SwitchCompat>(R.id.switcher).apply { isPressed = true }.performClick()
        fun backend() = CenterApi.getManageableCoins().blockingFirst().coins.map { "${it.symbol} ${it.chosen}" }
        waitFor("ETH off") { backend() == listOf("BTC 1", "ETH 0", "USDT 1") }

        manage.binding.searchLayout.performClick()
        val asked = nextScreen()
        val search = open(CenterSearchCoinActivity::class.java, asked)
        val results = listAt(search, 2)
        waitFor("the history") { results.adapter != null }
        // Searching "e" finds ETH and USDT marked added and EOS not added; ETH counts as added
        // even though it is switched off.
        search.searchEdit.setText("e")
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val added = app.getString(R.string.search_coin_added)
        waitFor("the results") { rows(results).size == 3 }
        assertEquals(listOf(listOf("ETH", added), listOf("USDT", added), listOf("EOS", "EOS")), rows(results).map { texts(it) })
        // Tapping ETH, already added, changes nothing. Tapping EOS adds it once, so the backend
        // gains EOS 1 at the end while ETH stays at 0.
        rows(results)[0].performClick()
        rows(results)[2].performClick()
        waitFor("EOS added") { texts(rows(results)[2]) == listOf("EOS", added) }
        assertEquals(listOf("BTC 1", "ETH 0", "USDT 1", "EOS 1"), backend())
        search.finish()
        // The search's result is handed back to the management screen by hand. Its adapter then
        // holds EOS, and CenterWalletManager's chosen coins leave out the switched-off ETH.
        shadowOf(manage).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).resultIntent)
        assertEquals(listOf("BTC 1", "ETH 0", "USDT 1", "EOS 1"), manage.adapter.data.map { "${it.symbol} ${it.chosen}" })
        waitFor("the asset tab's coins") { component.getCenterWalletManager().getChosenCoins().map { it.symbol } == listOf("BTC", "USDT", "EOS") }

        // Five rows now: one more row than the four coins.
        waitFor("the new row") { rows(coins).size == 5 }
        val usdt = rows(coins).first { texts(it).contains("USDT") }
        val btc = rows(coins).first { texts(it).contains("BTC") }
        // After a click on USDT's img_left, a drag runs from USDT's centre to just above BTC's
        // top. The two moves straddle BTC's top edge by a pixel each way, which puts USDT ahead of
        // BTC.
        usdt.findViewById<View>(R.id.img_left).performClick()
        val x = usdt.left + usdt.width / 2f
        coins.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, usdt.top + usdt.height / 2f, 0))
        coins.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x, btc.top + 1f, 0))
        coins.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x, btc.top - 1f, 0))
        coins.dispatchTouchEvent(MotionEvent.obtain(0, 150, MotionEvent.ACTION_UP, x, btc.top - 1f, 0))
        // Each check moves the main looper's clock on by 500 ms so delayed work from the drop can
        // run, then asks the backend for the order USDT, BTC, ETH, EOS.
        waitFor("the new order on the backend") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            CenterApi.getManageableCoins().blockingFirst().coins.map { it.symbol } == listOf("USDT", "BTC", "ETH", "EOS")
        }
        println("cloud coins after the drag: ${manage.adapter.data.map { "${it.symbol} ${it.chosen}" }}")
    }

    /** Logged in with BTC, ETH and USDT, the cloud coin management showing them. */
    private fun cloudCoinsManage(): CenterCoinsManageActivity {
        // Depositing into BTC, ETH and USDT puts all three on the cloud; the management list then
        // shows four rows.
        logIn()
        listOf("BTC", "ETH", "USDT").forEach { server.deposit(phone, it, "1") }
        loadCloudCoins()
        val manage = open(CenterCoinsManageActivity::class.java)
        waitFor("the coins") { rows(manage.binding.recyclerview).size == 4 }
        return manage
    }

    @Test
    fun theDeleteButtonTakesACoinOutOfTheCloudList() {
        val manage = cloudCoinsManage()
        val coins = manage.binding.recyclerview
        val delete = rows(coins).first { texts(it).contains("USDT") }.findViewById<View>(R.id.btn_delete)
        // The touch goes straight to the delete button at its own point (1, 1), not through the
        // list.
        delete.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        delete.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The backend drops USDT first, then the row count falls from four to three.
        waitFor("USDT gone") { CenterApi.getManageableCoins().blockingFirst().coins.map { it.symbol } == listOf("BTC", "ETH") }
        waitFor("its row gone") { rows(coins).size == 3 }
    }

    @Test
    fun aCloudCoinListThatCannotLoadShowsItsRetryView() {
        logIn()
        loadCloudCoins()
        // The coins load while the server runs. The list opened after the stop fails to load and
        // shows layoutContent with the loading view INVISIBLE, and a new server is started before
        // the test ends.
        server.stop()
        val list = tradeList().get()
        waitFor("the retry view") { list.binding.layoutContent.visibility == View.VISIBLE }
        assertEquals(View.INVISIBLE, list.binding.layoutLoading!!.visibility)
        server = BackendServer.start(0)
    }

    /**
     * Each use calls ChainCoreFramework.init with the app.
     */
    private val chain get() = ChainCoreFramework.init(app)

    /** Makes the local wallet of these words the app's, logged in with password 123456. */
    private fun useLocalWallet(words: List<String>) {
        val wallet = component.getWalletManager()
        // setMnemonicWords must accept the words. restoreWallet with 123456 then loads the local
        // coins, and done flips only on success.
        assertTrue(wallet.setMnemonicWords(words))
        var done = false
        wallet.restoreWallet("123456").subscribe({ done = true }, { throw it })
        waitFor("the local coins") { done }
    }

    private fun localRecords(coinId: String = "1"): List<List<String>> {
        val coin = component.getWalletManager().getCoinById(coinId)!!
        // The coin goes in as the list's extra; the wait ends once the first row names the coin's
        // symbol.
        val screen = open(CoinTradeListActivity::class.java, Intent(app, CoinTradeListActivity::class.java).putExtra(CoinTradeListActivity.EXTRA_PARAM_COIN, coin))
        val list = screen.binding.recyclerView
        waitFor("the records") { rows(list).isNotEmpty() && texts(rows(list)[0]).any { it.contains(coin.symbol) } }
        return rows(list).map { texts(it) }
    }

    /** Two local wallets' words, a and b: the app on a, which holds amount of the coin. */
    private fun twoLocalWallets(symbol: String, amount: String): Pair<List<String>, List<String>> {
        // b is restored first, then a. After the deposit to the public key of a's BitCoinMain key,
        // a is restored again so its coins load with the new balance.
        val a = chain.createMnemonic()
        val b = chain.createMnemonic()
        useLocalWallet(b)
        useLocalWallet(a)
        server.depositLocal(chain.deriveKey(a, BitCoinMain).publicKeyAsHex, symbol, amount)
        useLocalWallet(a)
        return a to b
    }

    /** Fills the send screen of the coin and taps send. */
    private fun fillLocalSend(coinId: String, address: String, amount: String,
                              screen: ActivityController<SendActivity> = start(SendActivity::class.java, Intent(app, SendActivity::class.java).putExtra("coin_id", coinId))): SendActivity {
        val send = screen.get()
        // The form's children are taken by position: the address box at 2, the amount box at 4 and
        // the send button at 6. A layout that moves them breaks these casts.
        val form = send.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        println("local send screen: ${texts(form)}")
        (form.getChildAt(2) as EditText).setText(address)
        (form.getChildAt(4) as EditText).setText(amount)
        form.getChildAt(6).performClick()
        return send
    }

    /** Fills the send screen of the coin, taps send: the screen and the confirm's password box. */
    private fun localSend(coinId: String, address: String, amount: String): Pair<SendActivity, EditText> {
        val send = fillLocalSend(coinId, address, amount)
        var confirm: android.support.v4.app.Fragment? = null
        // Waits until the send_confirm fragment has a view, then returns its password box. The
        // tests only enter the password there, with no further tap.
        waitFor("the confirm") { confirm = send.supportFragmentManager.findFragmentByTag("send_confirm"); confirm?.view != null }
        return send to confirm!!.view!!.findViewById(R.id.edit_password)
    }

    @Test
    fun aLocalWalletSendsBtcToAnotherAndBothBalancesAndListsFollow() {
        // Wallet a holds 1 BTC, and the send goes to b's BitCoinMain address.
        val (_, b) = twoLocalWallets("BTC", "1")
        val (send, password) = localSend("1", chain.getAddress(b, BitCoinMain), "0.1")
        // The send screen shows a fee of 0.0001 BTC.
        assertTrue(texts(send.findViewById(android.R.id.content)).contains(app.getString(R.string.send_fee, "0.0001 BTC")))
        password.setText("123456")
        waitFor("the send") { send.isFinishing }

        val wallet = component.getWalletManager()
        // In the smallest unit the sender ends with 100000000 - 10000000 - 10000 = 89990000, and
        // b, restored next, holds 10000000.
        waitFor("the new balance") { wallet.getCoinById("1")?.balance == "89990000" }
        val sent = localRecords()
        println("sender's BTC list: $sent")
        assertTrue(sent[0].contains("-0.1 BTC"))

        // Restoring b makes it the app's wallet, so the same WalletManager now reads b's balance
        // and list.
        useLocalWallet(b)
        assertEquals("10000000", wallet.getCoinById("1")!!.balance)
        val received = localRecords()
        println("receiver's BTC list: $received")
        assertTrue(received[0].contains("+0.1 BTC"))
    }

    @Test
    fun aSendConfirmThatTheSystemRecreatesClosesInsteadOfWaitingForAPasswordItCannotSend() {
        val (_, b) = twoLocalWallets("BTC", "1")
        val screen = start(SendActivity::class.java, Intent(app, SendActivity::class.java).putExtra("coin_id", "1"))
        fillLocalSend("1", chain.getAddress(b, BitCoinMain), "0.1", screen)
        waitFor("the confirm") { screen.get().supportFragmentManager.findFragmentByTag("send_confirm")?.view != null }
        // After recreation the confirm fragment must not come back.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("send_confirm"))
    }

    @Test
    fun aLocalSendOfTheWholeBalanceLeavesNoMinerFeeAndIsRefused() {
        val (_, b) = twoLocalWallets("BTC", "1")
        // Sending all of the 1 BTC leaves nothing for the miner fee, so a balance-short toast
        // shows and no confirm appears.
        val send = fillLocalSend("1", chain.getAddress(b, BitCoinMain), "1")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.send_balance_short), ShadowToast.getTextOfLatestToast())
        assertNull(send.supportFragmentManager.findFragmentByTag("send_confirm"))
    }

    @Test
    fun localSearchMarksOnlyTheShownCoinsAddedAndAddsAnother() {
        useLocalWallet(chain.createMnemonic())
        val search = open(SearchCoinActivity::class.java)
        search.searchEdit.setText("e")
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = listAt(search, 2)
        val added = app.getString(R.string.search_coin_added)
        waitFor("the results") { rows(results).size == 3 }
        // For "e", ETH shows as added, USDT shows its name Tether because the fresh wallet lacks
        // it, and EOS shows EOS twice. Tapping USDT adds it after BTC and ETH in the chosen coins.
        assertEquals(listOf(listOf("ETH", added), listOf("USDT", "Tether"), listOf("EOS", "EOS")), rows(results).map { texts(it) })
        rows(results)[1].performClick()
        waitFor("USDT added") { texts(rows(results)[1]) == listOf("USDT", added) }
        waitFor("USDT in the wallet") { component.getWalletManager().getChosenCoins().map { it.symbol } == listOf("BTC", "ETH", "USDT") }
    }

    @Test
    fun theLocalAssetScreenOpensTheCoinManagementListingEachCoinsSymbolAndName() {
        useLocalWallet(chain.createMnemonic())
        // Opens the local wallet's asset screen from the wallet tab and taps iv_add to reach the
        // coin management.
        openAsset(open(MainActivity::class.java), R.string.local_wallet_title).requireView().findViewById<View>(R.id.iv_add).performClick()
        val manage = open(CoinsManageActivity::class.java, nextScreen())
        val list = listAt(manage, 1)
        waitFor("the coins") { rows(list).size == 4 }
        // Takes each row's first two texts, the symbol and the name.
        val shown = rows(list).map { texts(it).take(2) }
        println("local coin management: $shown")
        assertEquals(listOf(listOf("BTC", "Bitcoin"), listOf("ETH", "Ethereum"), listOf("USDT", "Tether"), listOf("EOS", "EOS")), shown)
    }

    @Test
    fun publishTakesOnlyTheSendersSignaturesOfTheBuiltHashes() {
        val (a, b) = twoLocalWallets("BTC", "1")
        // Builds a transaction of 1000000 with fee 10000 in the smallest unit, from a's BTC coin
        // to b's address.
        val tx = PendingTransaction().apply {
            balanceCoin = component.getWalletManager().getCoinById("1")
            receivingAddress = chain.getAddress(b, BitCoinMain)
            bigIntAmount = BigInteger("1000000")
            bigIntFee = BigInteger("10000")
        }
        // Signs the hex hash as it is with the derived key and hex-encodes the DER signature;
        // Sha256Hash.wrap does not hash again.
        fun sign(words: List<String>, hash: String) = Utils.HEX.encode(chain.deriveKey(words, BitCoinMain).sign(Sha256Hash.wrap(hash)).encodeToDER())
        fun publish(id: String, sigs: String) = try {
            LocalApi.publishTransaction("BTC", id, sigs, null).blockingFirst().tx_hash.isNotEmpty().toString()
        } catch (e: CmdException) {
            e.message
        }
        // The backend builds one hash to sign. It rejects b's signature, a's signature of another
        // hash, and two signatures for one hash. It accepts a's signature of that hash and
        // afterwards no longer knows the unsigned id.
        val built = LocalApi.prepareTransaction(tx).blockingFirst()
        val hash = built.tosign!!.single()
        assertEquals("bad signature", publish(built.unsigned_tx_id, sign(b, hash)))
        assertEquals("bad signature", publish(built.unsigned_tx_id, sign(a, Sha256Hash.of(byteArrayOf(1)).toString())))
        assertEquals("one signature is needed for each hash", publish(built.unsigned_tx_id, sign(a, hash) + "," + sign(a, hash)))
        assertEquals("true", publish(built.unsigned_tx_id, sign(a, hash)))
        assertEquals("no such transaction", publish(built.unsigned_tx_id, sign(a, hash)))
    }

    @Test
    fun theCloudAssetScreenFollowsCoinChangesShowsANoticeAndTakesAScannedAddress() {
        logIn()
        server.deposit(phone, "BTC", "1")
        server.deposit(phone, "ETH", "2")
        // The notice's text is expected in the cloud asset list next to the BTC and ETH rows.
        server.addNotice("Maintenance", "Deposits pause at 02:00", "")
        val main = open(MainActivity::class.java)
        val home = main.homeFragment!!
        var cloudRow: View? = null
        // Searches every cell of the wallet grid, which is made of rows of cells, for the one
        // titled as the cloud wallet; the home fragment may have no view yet.
        waitFor("the cloud wallet row") {
            cloudRow = home.view?.findViewById<ViewGroup>(R.id.layout_wallets)?.let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) as ViewGroup } }
                ?.flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) } }
                ?.firstOrNull { texts(it).contains(app.getString(R.string.cloud_wallet_title)) }
            cloudRow != null
        }
        cloudRow!!.performClick()
        var asset: AssetFragment? = null
        waitFor("the cloud asset screen") { asset = home.childFragmentManager.findFragmentById(R.id.layout_asset) as? AssetFragment; asset?.view != null }
        val list = asset!!.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        fun coins() = rows(list).map { texts(it) }.filter { it.contains("BTC") || it.contains("ETH") }
        waitFor("the coins and the notice") { coins().size == 2 && texts(list).any { it.contains("Deposits pause at 02:00") } }
        println("cloud asset screen: ${texts(list)}")

        // Switches ETH, coin 2, off on the backend directly; posting
        // EventCloudBalanceRefresh.FROM_NET makes the screen reload and drop it.
        CenterApi.selectCoin("2", 0).blockingFirst()
        RxBus.post(EventCloudBalanceRefresh.FROM_NET)
        waitFor("ETH gone from the screen") { coins().size == 1 }

        // A scan result delivered to the fragment as an activity result starts CenterSendActivity
        // with the scanned text in coinAddress.
        asset!!.onActivityResult(0x1111, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "1BucxBSBXeVPcsayWYwqbG27c11GYFcliU"))
        val send = nextScreen()
        assertEquals(CenterSendActivity::class.java.name, send.component!!.className)
        assertEquals("1BucxBSBXeVPcsayWYwqbG27c11GYFcliU", send.getStringExtra("coinAddress"))
    }

    @Test
    fun walletTotalsConvertEachWalletsCoinsAtTheRatesOfTheChosenCurrency() {
        logIn()
        server.deposit(phone, "USDT", "2")
        val a = chain.createMnemonic()
        useLocalWallet(a)
        val key = chain.deriveKey(a, BitCoinMain).publicKeyAsHex
        server.depositLocal(key, "BTC", "1")
        server.depositLocal(key, "ETH", "0.5")
        // Local 1 BTC plus 0.5 ETH gives 257500.00 CNY and 37050.00 USD. The cloud's 2 USDT gives
        // 14.40 CNY and 2.00 USD, and the totals are the sums, 257514.40 and 37052.00.
        val totals = ChainApi.getWallets().blockingFirst()
        println("wallet totals: $totals")
        assertEquals(listOf("257500.00", "37050.00", "14.40", "2.00", "257514.40", "37052.00"),
            listOf(totals.localCNY, totals.localUSD, totals.cloudCNY, totals.cloudUSD, totals.totalCNY, totals.totalUSD))
    }

    @Test
    fun aLocalWalletSendsUsdtFromItsBitcoinAddressOnceThePasswordIsRight() {
        val (a, b) = twoLocalWallets("USDT", "10")
        val wallet = component.getWalletManager()
        // USDT in wallet a uses a's Bitcoin address. A wrong password brings the password-error
        // toast, and the right one then finishes the send.
        assertEquals(chain.getAddress(a, BitCoinMain), wallet.getCoinById("3")!!.address)
        val (send, password) = localSend("3", chain.getAddress(b, BitCoinMain), "2")
        password.setText("654321")
        waitFor("the wrong password") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.send_password_error) }
        password.setText("123456")
        waitFor("the send") { send.isFinishing }
        waitFor("the new balance") { wallet.getCoinById("3")?.balance == "7000000" }
        val sent = localRecords("3")
        println("sender's USDT list: $sent")
        assertTrue(sent[0].contains("-2 USDT"))

        useLocalWallet(b)
        // b now holds 2000000 of USDT in the coin's stored unit.
        assertEquals("2000000", wallet.getCoinById("3")!!.balance)
        val received = localRecords("3")
        println("receiver's USDT list: $received")
        assertTrue(received[0].contains("+2 USDT"))
    }

    @Test
    fun aLocalWalletWillNotSendUsdtToAnEthereumAddress() {
        val (_, b) = twoLocalWallets("USDT", "10")
        // A USDT send to an address from b's EthCoinMain key is refused with the invalid-address
        // toast before any confirm.
        val send = fillLocalSend("3", chain.getAddress(b, EthCoinMain), "2")
        waitFor("the address error") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.send_address_invalid) }
        assertNull(send.supportFragmentManager.findFragmentByTag("send_confirm"))
    }

    /** The cells of the wallet tab's wallet card, one for each wallet. */
    private fun walletCells(main: MainActivity): List<View> =
        main.homeFragment!!.view?.findViewById<ViewGroup>(R.id.layout_wallets)?.let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) as ViewGroup } }
            ?.flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) } } ?: emptyList()

    /** The wallet tab's cell of the wallet with this title opens its asset screen. */
    private fun openAsset(main: MainActivity, title: Int): AssetFragment {
        // Waits for the cell showing the title's text, clicks it, then waits until the
        // AssetFragment in layout_asset has a view.
        var cell: View? = null
        waitFor("the wallet's cell") { cell = walletCells(main).firstOrNull { texts(it).contains(app.getString(title)) }; cell != null }
        cell!!.performClick()
        var asset: AssetFragment? = null
        waitFor("the asset screen") { asset = main.homeFragment!!.childFragmentManager.findFragmentById(R.id.layout_asset) as? AssetFragment; asset?.view != null }
        return asset!!
    }

    @Test
    fun theAssetTabShowsTheCurrencyUnitPickedInTheMeTab() {
        logIn()
        server.deposit(phone, "BTC", "1")
        val main = open(MainActivity::class.java)
        val asset = openAsset(main, R.string.cloud_wallet_title)
        fun shown() = texts(asset.view!!.findViewById(R.id.layout_asset_header)) + texts(asset.view!!.findViewById(R.id.recyclerView))
        // One BTC reads 36000.00 in USD. Each pass opens the fourth tab, taps itemSwitchCurrency
        // and picks the item at index: 0 gives CNY with 250000.00, and 1 returns to USD.
        waitFor("the USD total") { shown().containsAll(listOf("Total assets （USD）", "36000.00", "≈$36000.00")) }
        for ((index, expected) in listOf(listOf("Total assets （CNY）", "250000.00", "≈¥250000.00"), listOf("Total assets （USD）", "36000.00", "≈$36000.00")).withIndex()) {
            main.binding.bottomNavigation.getViewAtPosition(3).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            main.supportFragmentManager.fragments.filterIsInstance<MineFragment130>().single().binding.itemSwitchCurrency.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            ((main.supportFragmentManager.findFragmentByTag("currency_picker") as DialogFragment).dialog as AlertDialog).listView.performItemClick(null, index, 0)
            main.binding.bottomNavigation.getViewAtPosition(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            println("asset tab after picking ${CurrencyUnit.values()[index]}: ${shown()}")
            assertTrue(shown().containsAll(expected))
        }
    }

    @Test
    fun aLocalCoinAddedInTheSearchOrSwitchedOffInTheManagementComesOrGoesOnTheAssetTab() {
        useLocalWallet(chain.createMnemonic())
        val asset = openAsset(open(MainActivity::class.java), R.string.local_wallet_title)
        // A fresh local wallet shows BTC and ETH. Adding USDT from the search shows it last, and
        // switching it off in the management removes it again.
        waitFor("BTC and ETH") { coins(asset) == listOf("BTC", "ETH") }
        val search = open(SearchCoinActivity::class.java)
        search.searchEdit.setText("usdt")
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = listAt(search, 2)
        waitFor("the result") { rows(results).size == 1 }
        rows(results)[0].performClick()
        waitFor("USDT on the asset tab") { coins(asset) == listOf("BTC", "ETH", "USDT") }

        switchOffLocal("USDT")
        waitFor("USDT gone from the asset tab") { coins(asset) == listOf("BTC", "ETH") }
    }

    /** The symbols of the BTC, ETH and USDT rows the asset screen shows, in their order. */
    private fun coins(asset: AssetFragment) = rows(asset.view!!.findViewById(R.id.recyclerView)).mapNotNull { row -> texts(row).firstOrNull { it in listOf("BTC", "ETH", "USDT") } }

    /** In the local coin management, the coin's switch tapped off. */
    private fun switchOffLocal(symbol: String) {
        // Opens CoinsManageActivity, waits for its four rows and taps the switch in the row naming
        // the symbol.
        val list = listAt(open(CoinsManageActivity::class.java), 1)
        waitFor("the coins") { rows(list).size == 4 }
        rows(list).first { texts(it).contains(symbol) }.findViewById<SwitchCompat>(R.id.switcher).performClick()
    }

    @Test
    fun afterARestoreClosesTheOldMainScreenTheNewAssetTabStillFollowsACoinSwitchedOff() {
        // The old MainActivity starts the restore screen, where new words are typed and the first
        // touchable that is not the text box is tapped; then a wallet password is set.
        val old = start(MainActivity::class.java)
        BackupMnemonicActivity.start(old.get(), BackupMnemonicActivity.TYPE_RESTORE)
        val restore = open(BackupMnemonicActivity::class.java, nextScreen()).window.decorView.touchables
        (restore.first { it is EditText } as EditText).setText(chain.createMnemonic().joinToString(" "))
        restore.first { it !is EditText }.performClick()
        setWalletPassword()
        val main = open(MainActivity::class.java, nextScreen())
        // The new main screen's CLEAR_TASK closes the old one.
        old.pause().stop().destroy()
        // Removed from screens because it is already destroyed here.
        screens.remove(old)

        // The new main screen's asset tab must still react to the switch-off.
        val asset = openAsset(main, R.string.local_wallet_title)
        waitFor("BTC and ETH") { coins(asset) == listOf("BTC", "ETH") }
        switchOffLocal("ETH")
        waitFor("ETH gone from the asset tab") { coins(asset) == listOf("BTC") }
    }

    @Test
    fun eachWalletCellShowsItsOwnTotalAndTheTotalsAddUpToTheCards() {
        // An empty EOS token leaves no EOS wallet, so only the local cell is enabled.
        ApiUtils.setEosToken("")
        val words = chain.createMnemonic()
        useLocalWallet(words)
        val key = chain.deriveKey(words, BitCoinMain).publicKeyAsHex
        server.depositLocal(key, "BTC", "0.5")
        server.depositLocal(key, "ETH", "2")
        /** The card's total and each shown wallet's total, on a main screen opened now. */
        fun card(main: MainActivity = open(MainActivity::class.java)): List<String> {
            waitFor("the wallet card") { walletCells(main).isNotEmpty() }
            // Only cells whose layout_enable is VISIBLE count as shown wallets.
            val cells = walletCells(main).filter { it.findViewById<View>(R.id.layout_enable).visibility == View.VISIBLE }
            return listOf(main.homeFragment!!.view!!.findViewById<TextView>(R.id.tv_total).text.toString()) + cells.map { it.findViewById<TextView>(R.id.tv_wallet_money).text.toString() }
        }
        val main = open(MainActivity::class.java)
        // 0.5 BTC at 36000 plus 2 ETH at 2100 gives 22200. The card's total has no space after $,
        // while a cell's has one.
        assertEquals(listOf("$22200.00", "$ 22200.00"), card(main))
        walletCells(main)[0].findViewById<View>(R.id.img_more).performClick()
        val hd = open(HdManagerActivity::class.java, nextScreen())
        println("local wallet card: ${card(main)}, its manager: ${hd.binding.txCeratePriceDiscount.text}")
        // The HdManagerActivity opened from the cell's more button shows the same total.
        assertTrue(hd.binding.txCeratePriceDiscount.text.contains("22200.00"))

        // A new EOS account holding 10 EOS adds a cell worth 7.50, so the card's total becomes
        // 22200.00 + 7.50 = 22207.50.
        val eosKey = EosPrivateKey()
        Eos.openAccount(server, "alicewallet1", eosKey.publicKey.toString(), "10")
        ApiUtils.setEosToken(EosApi.importAccount("alicewallet1", eosKey.publicKey.toString()).blockingFirst().eosToken!!)
        val both = card()
        println("local and EOS wallet card: $both")
        assertEquals(listOf("$22207.50", "$ 22200.00", "$ 7.50"), both)
    }
}
