/*
 * Drives the dapp features of the discover tab through the real screens. These are dapp rows that
 * open behind a disclaimer into the web screen, links handled by DappPresenter.handleUrl, the More
 * and search screens, and the history of opened dapps. Helpers walk the view tree for texts and
 * WebViews, poll with waitFor until rows or pages are laid out, and simulate a link tap by asking
 * the WebView's client first. The history is fed by RxBus events and by opening dapps. It is
 * checked both in the chain database DAO and in the discover tab's adapter.
 */
package com.dalsatix.wallet.android.features.dapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.ScreenTest
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.features.dapp.pay.PayActivity
import com.dalsatix.wallet.android.features.main.MainActivity
import com.dalsatix.wallet.android.features.main.discover.DiscoverFragment
import com.dalsatix.wallet.android.features.main.dis.DappMoreActivity
import com.dalsatix.wallet.android.features.main.dis.DappSearchActivity
import com.dalsatix.wallet.android.features.main.dis.MeDappAdapter
import com.dalsatix.wallet.android.features.main.wallets.CreateLocalWalletActivity
import com.dalsatix.wallet.android.features.setting.coin.CoinsManageActivity
import com.dalsatix.wallet.android.features.web.CommonWebActivity
import com.dalsatix.wallet.base.EosEventTab
import com.dalsatix.wallet.base.RxBus
import com.yuyh.library.imgsel.ui.ISListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The dapp jobs from the discover tab: page links, the history, the More and search screens. */
class DappJobsTest : ScreenTest() {

    /**
     * A getter, so each read goes through the application component to the DAO.
     */
    private val history get() = app.getApplicationComponent().getChainDB().dappHistoryDao()

    @Before
    fun setUp() = routeFromThisApp()

    /**
     * Collects the text of every non-blank TextView, EditTexts included, depth-first in child
     * index order, into one list shared through the recursion.
     */
    private fun texts(view: View, out: MutableList<String> = ArrayList()): List<String> {
        if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /**
     * Returns the first WebView found depth-first, or null when the tree holds none.
     */
    private fun findWebView(view: View): WebView? {
        if (view is WebView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findWebView(view.getChildAt(i))?.let { return it }
        return null
    }

    /** The WebView the web screen shows its page in. */
    private fun page(web: Activity): WebView {
        var view: WebView? = null
        // Polls because the WebView may not be in the tree when the web screen has just opened.
        waitFor("the page") { view = findWebView(web.window.decorView); view != null }
        return view!!
    }

    /** The main screen's discover tab, once the discover page has loaded. */
    private fun discover(): DiscoverFragment {
        val main = open(MainActivity::class.java)
        // Clicking position 2 brings up the DiscoverFragment looked for next.
        main.binding.bottomNavigation.getViewAtPosition(2).performClick()
        val tab = main.supportFragmentManager.fragments.first { it is DiscoverFragment } as DiscoverFragment
        waitFor("the discover page") { tab.view != null && tab.binding.rootLayout.visibility == View.VISIBLE }
        // Drops screens started while the main screen loaded, so a later nextScreen returns only
        // what the test itself triggers.
        shadowOf(app).clearNextStartedActivities()
        return tab
    }

    /** The row of a list that shows the dapp's name, once it is laid out. */
    private fun row(list: RecyclerView, name: String): View {
        var row: View? = null
        waitFor("the row $name") {
            // Only the children the list currently holds are searched, so the row must be laid
            // out; the first child whose texts include the name wins.
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(name) }
            row != null
        }
        return row!!
    }

    /** Confirms the disclaimer a dapp opens behind; the web screen then starts. */
    private fun confirmDisclaimer(): Intent {
        waitFor("the disclaimer") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Tapping the positive button is what starts the web screen; its intent is returned so the
        // caller can open it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positive_button).performClick()
        val web = nextScreen()
        assertEquals(CommonWebActivity::class.java.name, web.component!!.className)
        return web
    }

    /** A tap on a link in the page: the WebView asks its client, and loads the link if the client leaves it. */
    private fun tapLink(web: WebView, url: String) {
        // A main-frame GET with a user gesture and no redirect, which is how a tap on an ordinary
        // link reaches the client.
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        if (!shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request)) web.loadUrl(url)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A new local wallet from the create screen; no asset screen is opened after it. */
    private fun createLocalWallet() {
        open(CreateLocalWalletActivity::class.java).findViewById<View>(R.id.create_local_new).performClick()
        setWalletPassword()
        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun aDappsPayLinkOpensThePaymentWithItsAmountCoinPayeeAndMemo() {
        // A local wallet is made first, so the pay link's coin exists in the wallet.
        createLocalWallet()
        val tab = discover()
        row(tab.binding.disItemBinding!!.recyclerView, "DEX").performClick()
        val page = page(open(CommonWebActivity::class.java, confirmDisclaimer()))
        // The memo "order%2042" must appear percent-decoded as "order 42"; from and orderId are
        // not checked here.
        tapLink(page, "hicoin://pay?symbol=ETH&from=0x1111&to=0x2222&amount=0.25&memo=order%2042&orderId=42")

        val pay = open(PayActivity::class.java, nextScreen())
        val shown = texts(pay.window.decorView)
        println("PayActivity shows: $shown")
        // The payment summary is one multi-line text starting "Pay ", so its lines are checked
        // inside that single string.
        val info = shown.first { it.startsWith("Pay ") }
        assertTrue(info, info.startsWith("Pay 0.25 ETH\n"))
        assertTrue(info, info.contains("To: 0x2222\n"))
        assertTrue(info, info.contains("Memo: order 42\n"))
        assertEquals("0x2222", pay.intent.getStringExtra("to"))
    }

    @Test
    fun aPayLinkForACoinSwitchedOffAsksToAddItInsteadOfPaying() {
        createLocalWallet()
        val manage = open(CoinsManageActivity::class.java)
        val coins = listAt(manage, 1)
        // Flipping the switch in the ETH row removes the coin; the wait confirms the wallet
        // manager no longer finds it.
        row(coins, "ETH").findViewById<View>(R.id.switcher).performClick()
        waitFor("ETH switched off") { app.getApplicationComponent().getWalletManager().getCoinBySymbol("ETH") == null }

        // handleUrl still reports the link as handled, but it only shows the no_token_msg dialog
        // for ETH and starts no screen.
        assertTrue(DappPresenter.handleUrl(manage, "hicoin://pay?symbol=ETH&to=0x2222&amount=1"))
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(manage.getString(R.string.no_token_msg).format("ETH"), texts(dialog.window!!.decorView).first { it.contains("ETH") })
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aPagesCloseLinkClosesTheWebScreen() {
        val tab = discover()
        // This row opens the web screen directly, with no disclaimer first.
        row(tab.binding.disItemBinding!!.recyclerView, "Chain News").performClick()
        val web = open(CommonWebActivity::class.java, nextScreen())
        val page = page(web)
        assertEquals("https://news.example/", page.url)
        tapLink(page, "https://guide.example/")
        assertEquals("https://guide.example/", page.url)
        assertFalse(web.isFinishing)

        // The close link finishes the web screen, and the page stays on the last loaded URL.
        tapLink(page, "hicoin://close")
        println("web screen finishing after hicoin://close: ${web.isFinishing}")
        assertTrue(web.isFinishing)
        assertEquals("https://guide.example/", page.url)
    }

    @Test
    fun dappsOpenedFromMoreAndSearchStandFirstInTheHistoryNewestFirst() {
        val tab = discover()
        tab.binding.disItemBinding!!.moreText.performClick()
        val more = open(DappMoreActivity::class.java, nextScreen())
        val dex = row(more.binding.rvContent, "DEX")
        // The row is tapped with a down and an up touch event at its centre, 10 ms apart,
        // dispatched to the list rather than via performClick.
        val x = dex.left + dex.width / 2f
        val y = dex.top + dex.height / 2f
        more.binding.rvContent.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        more.binding.rvContent.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        confirmDisclaimer()
        // Keeps the clock times of the two opens apart, so the order of DEX and Dice in the
        // history is fixed.
        Thread.sleep(2)

        tab.binding.editSearch.performClick()
        val search = open(DappSearchActivity::class.java, nextScreen())
        // The search runs on the keyboard's search action, not on typing.
        search.findViewById<EditText>(R.id.edit_search_key).apply { setText("dice") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        row(search.findViewById(R.id.rv_content), "Dice").performClick()
        confirmDisclaimer()

        val me = tab.binding.disMeBinding!!
        val rows = me.recyclerView.adapter as MeDappAdapter
        waitFor("the history shown") { rows.itemCount == 2 }
        // Each position is bound into a fresh view holder, so every item's texts are read whether
        // or not it is laid out; newest first gives Dice before DEX.
        val names = (0 until rows.itemCount).flatMap { texts(rows.createViewHolder(me.recyclerView, 0).apply { rows.bindViewHolder(this, it) }.itemView) }
        println("discover history shows: $names")
        assertEquals(View.VISIBLE, me.layout.visibility)
        assertEquals(listOf("Dice", "DEX"), names)
    }

    @Test
    fun theMoreAndSearchScreensResolveThroughTheManifest() {
        val tab = discover()
        tab.binding.editSearch.performClick()
        val search = nextScreen()
        tab.binding.disItemBinding!!.moreText.performClick()
        val more = nextScreen()
        for (intent in listOf(search, more, Intent(app, ISListActivity::class.java))) {
            // resolveActivity finds an activity here only if it is declared in the manifest, and
            // its name must equal the intent's component. The image selector's ISListActivity is
            // checked the same way.
            val found = app.packageManager.resolveActivity(intent, 0)
            println("resolveActivity(${intent.component!!.className}) = ${found?.activityInfo?.name}")
            assertEquals(intent.component!!.className, found!!.activityInfo.name)
        }
        // Also confirms that the search box started the search screen and the More text started
        // the More screen.
        assertEquals(listOf(DappSearchActivity::class.java.name, DappMoreActivity::class.java.name), listOf(search, more).map { it.component!!.className })
    }

    /**
     * The item's URL and dappID both derive from id; addRoute defaults to true.
     */
    private fun dapp(id: String, addRoute: Boolean = true) =
        ItemModel("", "dapp $id", 2, "https://$id.example/", null).apply { dappID = id; this.addRoute = addRoute }

    @Test
    fun historyKeepsTheTenNewestOnceEachAndSkipsOtherEvents() {
        val tab = discover()
        // Opens a few milliseconds apart: the history orders by the clock time of each open.
        for (i in 1..11) {
            RxBus.post(EosEventTab(100, dapp("$i")))
            Thread.sleep(2)
        }
        // Opening "5" again must move it to the front rather than add a second entry.
        RxBus.post(EosEventTab(100, dapp("5")))
        Thread.sleep(2)
        // None of these enter the history: addRoute false, an empty id, event type 101, and a
        // payload that is not an ItemModel.
        RxBus.post(EosEventTab(100, dapp("12", addRoute = false)))
        RxBus.post(EosEventTab(100, dapp("")))
        RxBus.post(EosEventTab(101, dapp("13")))
        RxBus.post(EosEventTab(100, "not a dapp"))
        shadowOf(Looper.getMainLooper()).idle()

        // Ids 1 to 11 give eleven entries, and the cap of ten drops the oldest, "1". "5" leads
        // because it was opened last. The discover tab's list must show the same ten.
        assertEquals(listOf("5", "11", "10", "9", "8", "7", "6", "4", "3", "2"), history.getAllHistory().map { it.dappId })
        assertEquals(10, tab.binding.disMeBinding!!.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun linksGoWhereTheirSchemeAndHostSay() {
        val screen = open(DappSearchActivity::class.java)
        val scans = RxBus.toObservable(OpenScanEvent::class.java).test()
        val closes = RxBus.toObservable(CloseEvent::class.java).test()

        // handleUrl returns false for an https link and for an empty string. It also returns false
        // with a null context even for the close link, and then posts nothing.
        assertFalse(DappPresenter.handleUrl(screen, "https://dex.example/pay"))
        assertFalse(DappPresenter.handleUrl(screen, ""))
        assertFalse(DappPresenter.handleUrl(null, "hicoin://close"))
        assertTrue(DappPresenter.handleUrl(screen, "hicoin://scan"))
        assertTrue(DappPresenter.handleUrl(screen, "hicoin://other"))
        scans.assertValue(OpenScanEvent(true))
        closes.assertNoValues()
        assertTrue(DappPresenter.handleUrl(screen, "HICOIN://close"))
        closes.assertValue(CloseEvent(true))
        assertNull(shadowOf(app).nextStartedActivity)

        // A tel: link is handed on as an ACTION_VIEW intent carrying the same URI.
        assertTrue(DappPresenter.handleUrl(screen, "tel:10086"))
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, call.action)
        assertEquals(Uri.parse("tel:10086"), call.data)

        // A coin the wallet does not hold: the dialog to add it, no payment screen.
        assertTrue(DappPresenter.handleUrl(screen, "hicoin://pay?symbol=EOS&to=bob&amount=1"))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(screen.getString(R.string.no_token_msg).format("EOS"), texts(dialog.window!!.decorView).first { it.contains("EOS") })
        assertNull(shadowOf(app).nextStartedActivity)
        // The add-coin dialog offers a positive button.
        assertNotNull(dialog.findViewById<View>(R.id.positive_button))
    }
}
