/*
 * Runs the OTC market jobs end to end with two accounts, a and b, each logged in and passed
 * identity level 1 with the capital password by trader. Setup either drives the screens or calls
 * the center wallet manager directly (aSellsUsdt, bOrders, usdtHeld), and every test starts logged
 * out. Screen state is read by walking the view tree: views flattens it, shown collects the
 * visible non-empty texts, and orderLines and orderStatus parse the order detail's multi-line
 * text, whose status codes are compared as strings. Navigation takes each started intent with
 * nextScreen and launches it with open, while returnResult and pickImage feed activity results
 * back. withPassword and refused capture the toast that answers an action.
 */
package com.dalsatix.wallet.android.features.otc

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.databinding.FragmentAdvertBuyBinding
import com.dalsatix.wallet.android.ScreenTest
import com.dalsatix.wallet.android.features.otc.advert.AdvertBuyFragment
import com.dalsatix.wallet.android.features.otc.advert.AdvertCreateActivity
import com.dalsatix.wallet.android.features.otc.advert.AdvertSellEditActivity
import com.dalsatix.wallet.android.features.otc.advert.AdvertSellFragment
import com.dalsatix.wallet.android.features.otc.advert.OtcAdverDetailActivity
import com.dalsatix.wallet.android.features.otc.order.AppealActivity
import com.dalsatix.wallet.android.features.otc.order.OtcOrderDetailActivity
import com.dalsatix.wallet.android.features.otc.order.OtcOrderListActivity
import com.dalsatix.wallet.android.features.otc.paytype.AddPayAddressActivity
import com.dalsatix.wallet.android.features.otc.paytype.SelectPayTypeActivity
import com.yuyh.library.imgsel.ui.ISListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The OTC jobs with two cloud accounts at identity level 1: A sells USDT, B buys it. Driven through
 * the screens against the backend stand-in; what each screen shows is printed.
 */
class OtcJobsTest : ScreenTest() {

    /**
     * A getter, so each use fetches the manager from the application component at that moment
     * instead of keeping one.
     */
    private val manager get() = ChainApp.getInstance().getApplicationComponent().getCenterWalletManager()
    private val a = "13800138001"
    private val b = "13800138002"
    private val password = "123456"

    /**
     * Every test starts logged out, so trader and logIn decide which account is active.
     */
    @Before
    fun setUp() = loggedOut()

    /**
     * Pre-order and depth-first: a view comes before its descendants. A first { } over this list
     * therefore finds the matching view that comes first in layout order.
     */
    private fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** The texts a screen shows, in order. */
    private fun shown(root: View) = views(root).filter { it is TextView && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }.filter { it.isNotEmpty() }

    /**
     * Reads the activity's decor view only, so a dialog's views are not included.
     */
    private fun shown(screen: Activity) = shown(screen.window.decorView)

    /**
     * Matches a Button whose text equals the string resource exactly. If none matches, first
     * throws and the test fails.
     */
    private fun click(screen: Activity, title: Int) =
        views(screen.window.decorView).first { it is Button && it.text.toString() == text(title) }.performClick()

    /** The order detail's lines ("Status: 1" is its eighth). */
    private fun orderLines(screen: Activity) = shown(screen).firstOrNull { it.lines().size > 8 }?.lines() ?: emptyList()

    /**
     * Index 7 is the eighth line, and the value is what follows its last space, so "Status: 1"
     * gives "1". It is empty until the detail has loaded, which openNewestOrder waits on.
     */
    private fun orderStatus(screen: Activity) = orderLines(screen).getOrNull(7)?.substringAfterLast(' ') ?: ""

    /** Logs in (registering the first time), sets the capital password and passes identity level 1. */
    private fun trader(account: String) {
        logIn(account)
        // The same password is used later as the capital password in every password dialog.
        levelOneWithPassword(account, "张三", "110101199003074514", password)
    }

    /**
     * Writes a blank 8×8 ARGB PNG into the cache directory, overwriting any file of that name. The
     * QR upload and pickImage both use it, and the first test compares the uploaded bytes with
     * picked.png.
     */
    private fun imageFile(name: String) = File(app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Hands a finished screen's result back to the screen that started it for one. */
    private fun returnResult(to: Activity, request: Intent, from: Activity) {
        // The result can only be read after the child screen has called finish. The assertion
        // makes a screen that did not finish fail here.
        assertTrue(from.isFinishing)
        // Passes the original request intent, so the request code matches what the starting screen
        // expects.
        shadowOf(to).receiveResult(request, shadowOf(from).resultCode, shadowOf(from).resultIntent)
    }

    /** Picks an image in the picker the screen just opened, as the system's picker gives it. */
    private fun pickImage(source: Activity) {
        // The intent the source screen started for the image picker.
        val request = nextScreen()
        val picker = open(ISListActivity::class.java, request)
        // The picker starts a further screen of its own. Answering that one with RESULT_OK and a
        // file URI is what makes the picker produce its own result.
        shadowOf(picker).receiveResult(nextScreen(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(imageFile("picked.png"))))
        // The picker's result then goes back to the screen that opened it.
        returnResult(source, request, picker)
    }

    /**
     * A (logged in and certified) has 100 USDT, an Alipay method with its QR image and a USDT sell
     * advert of 100 at 7.2 CNY, 100 – 360 CNY an order, set up through the app's calls; gives its id.
     */
    private fun aSellsUsdt(tradeType: String = "0", rate: String = ""): String {
        trader(a)
        // The deposit has to come before publishing, so the advert's 100 USDT are covered by the
        // balance.
        server.deposit(a, "USDT", "100")
        // ignoreElements().blockingAwait() waits for the call to complete and rethrows its error,
        // which fails the test.
        manager.addPayMethod("alipay", "Zhang San", "zs@alipay", null, null, imageFile("qr.png").path).ignoreElements().blockingAwait()
        // tradeType "0" with an empty rate is a fixed price. One test passes "1" and "0.1" for a
        // floating advert. advertId!! fails if the response carries no id.
        return manager.publishOtcAdvert("CNY", "SELL", "USDT", "{\"payments\":[{\"payType\":\"alipay\",\"account\":\"zs@alipay\",},]}",
            "7.2", "100", "", "100", "360", "15", "", tradeType, rate, password).blockingFirst().advertId!!
    }

    /** B's order of 20 USDT (144 CNY) on the advert, placed through the app's call. */
    private fun bOrders(advertId: String, volume: String = "20"): String {
        // 20 USDT at 7.2 is 144 CNY, inside the 100 – 360 CNY limits.
        manager.tradeOnAdvert("buy", volume, advertId, "alipay", null, password).ignoreElements().blockingAwait()
        // Returns the id of the first order in the list, which the tests treat as the one just
        // placed.
        return manager.getOrderList("", "").blockingFirst().list!!.first().id
    }

    /**
     * The balance comes back as a string, which is compared against values such as "80" and "20".
     */
    private fun usdtHeld() = manager.getOtcDetail("USDT", "").blockingFirst().otcSymbols!!.first { it.symbol == "USDT" }.balance

    private fun openMarket(): OtcMainActivity {
        val market = open(OtcMainActivity::class.java)
        // The market counts as ready once any fragment is attached.
        waitFor("the market") { market.supportFragmentManager.fragments.isNotEmpty() }
        return market
    }

    /** The market's buy page of USDT, once its pages are made. */
    private fun usdtBuyPage(market: OtcMainActivity): OtcBuyFragment {
        var page: OtcBuyFragment? = null
        waitFor("the USDT page") {
            // The USDT page sits in the pager fragment's child fragments. It is chosen by its
            // "symbol" argument and only once its view exists, so its fields can be searched.
            page = market.supportFragmentManager.fragments.filterIsInstance<OtcPagerFragment>().firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<OtcBuyFragment>()?.firstOrNull { it.arguments?.getString("symbol") == "USDT" && it.view != null }
            page != null
        }
        // waitFor returns only after page was set, so the !! does not throw here.
        return page!!
    }

    /** Types an amount on the buy page and the capital password in its dialog; gives the toast that answers. */
    private fun buy(page: OtcBuyFragment, volume: String, pwd: String = password): String {
        // The first EditText on the page is taken as the amount field.
        views(page.view!!).first { it is EditText }.let { (it as EditText).setText(volume) }
        // The page's first Button is the one that starts the buy and opens the password dialog.
        return withPassword(pwd) { views(page.view!!).first { it is Button }.performClick() }
    }

    /** Clicks, types the capital password in the dialog that opens and gives the toast that answers. */
    private fun withPassword(pwd: String, click: () -> Unit): String {
        // The previous dialog and toast count are recorded so that the new dialog and the new
        // toast can be told apart from earlier ones.
        val before = ShadowDialog.getLatestDialog()
        val toasts = ShadowToast.shownToastCount()
        click()
        var dialog: android.support.v7.app.AlertDialog? = null
        // Compares by identity with the dialog seen before. The as? cast rejects dialogs that are
        // not support AlertDialogs, so waiting continues.
        waitFor("the password dialog") { dialog = ShadowDialog.getLatestDialog().takeIf { it !== before } as? android.support.v7.app.AlertDialog; dialog != null }
        (views(dialog!!.window!!.decorView).first { it is EditText } as EditText).setText(pwd)
        // The positive button submits the typed password.
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for a toast beyond the recorded count, so the text of an earlier toast is never
        // returned.
        waitFor("the answer") { ShadowToast.shownToastCount() > toasts }
        return ShadowToast.getTextOfLatestToast()
    }

    /** Opens "My orders" from the market and the newest order in it. */
    private fun openNewestOrder(): OtcOrderDetailActivity {
        // Opens a fresh market each time, so the order list reflects the current account.
        click(openMarket(), R.string.otc_my_orders)
        val list = open(OtcOrderListActivity::class.java, nextScreen())
        // Elvis binds tighter than the comparison, so a missing adapter counts as zero rows and
        // the wait goes on.
        waitFor("the orders") { list.binding.lvOrders.adapter?.count ?: 0 > 0 }
        println("screen OtcOrderListActivity: ${(0 until list.binding.lvOrders.adapter.count).map { list.binding.lvOrders.adapter.getItem(it) }}")
        // Row 0 is opened as the newest order.
        list.binding.lvOrders.performItemClick(null, 0, 0)
        val order = open(OtcOrderDetailActivity::class.java, nextScreen())
        // Waits until the status line has been parsed, so callers can compare orderStatus at once.
        waitFor("the order") { orderStatus(order).isNotEmpty() }
        return order
    }

    /** The publish screen's sell page, once its coins and first coin are loaded. */
    private fun sellForm(create: AdvertCreateActivity): FragmentAdvertBuyBinding {
        // The coins must be loaded before switching tabs, or the sell page would have no coin to
        // show.
        waitFor("the coins") { create.coinList.isNotEmpty() }
        // The second child of binding.f is the tab that shows the sell page.
        create.binding.f.getChildAt(1).performClick()
        var sell: AdvertSellFragment? = null
        waitFor("the sell page") { sell = create.supportFragmentManager.fragments.filterIsInstance<AdvertSellFragment>().firstOrNull { it.view != null }; sell != null }
        val form = sell!!.getBinding()
        // BTC is the first coin filled into the form; the tests change it or use it from there.
        waitFor("the coin") { form.tvSymbol.text.toString() == "BTC" }
        return form
    }

    @Test
    fun aAddsAPaymentMethodWithAQrImageAndPublishesASellAdvertWithIt() {
        trader(a)
        server.deposit(a, "USDT", "100")
        click(openMarket(), R.string.otc_publish_advert)
        val create = open(AdvertCreateActivity::class.java, nextScreen())
        val form = sellForm(create)

        form.layoutPayType.performClick()
        val methods = open(SelectPayTypeActivity::class.java, nextScreen())
        // Account a has no payment method yet, so the empty-state layout must show before one is
        // added.
        waitFor("no method yet") { methods.binding.noDataLayout.visibility == View.VISIBLE }
        methods.binding.btnAddAddress.performClick()
        // The request is kept so the add screen's result can be handed back to the method list.
        val addRequest = nextScreen()
        val add = open(AddPayAddressActivity::class.java, addRequest)
        add.binding.etRealName.setText("Zhang San")
        add.binding.etPayAccount.setText("zs@alipay")
        add.binding.ivQrcode.performClick()
        // The QR image goes through the picker and is uploaded with the method.
        pickImage(add)
        add.binding.btnAdd.performClick()
        waitFor("the method added") { add.isFinishing }
        assertEquals(text(R.string.otc_pay_added), ShadowToast.getTextOfLatestToast())
        returnResult(methods, addRequest, add)
        val alipay = methods.binding.payTypeList2
        // Exactly one Alipay entry must appear after the result is returned.
        waitFor("the method listed") { alipay.childCount == 1 }
        println("screen SelectPayTypeActivity: ${shown(methods)}")
        val qr = manager.getPayAddress().blockingFirst().list!!.first().qrcodeImg!!
        println("QR image at $qr")
        // Fetches the stored QR image by its URL and requires the same bytes as the picked file,
        // so the upload must keep the file unchanged.
        assertTrue(java.net.URL(qr).readBytes().contentEquals(File(app.cacheDir, "picked.png").readBytes()))
        alipay.getChildAt(0).findViewById<View>(R.id.content).performClick()
        // Idling lets the selection take effect before confirm is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        methods.binding.btnConfirm.performClick()
        waitFor("the method picked") { methods.isFinishing && form.ivAlipay.visibility == View.VISIBLE }

        // BTC is first; the advert sells USDT at the floating price, 7.2 CNY with no offset.
        form.layoutCoinType.performClick()
        // Picks USDT from the coin dialog that opened last.
        views(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text.toString() == "USDT" }.performClick()
        form.etCoinAmount.setText("50")
        // The highest total is filled in from the amount and price: 50 × 7.2 = 360.00.
        assertEquals("360.00", form.etMax.text.toString())
        form.etMin.setText("100")
        waitFor("the confirm button") { form.btnConfirm.isEnabled }
        form.btnConfirm.performClick()
        // Only the password is typed; no dialog button is clicked before the detail screen is
        // taken.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_password).setText(password)
        val detail = open(OtcAdverDetailActivity::class.java, nextScreen())
        assertEquals(text(R.string.otc_save_ok), ShadowToast.getTextOfLatestToast())
        waitFor("the advert") { shown(detail).any { it.contains("USDT") } }
        println("screen OtcAdverDetailActivity: ${shown(detail)}")
        val info = shown(detail).first { it.contains("USDT") }
        // The advert text is read by line: 0 is the side, 2 the price, 3 the amount and 5 the
        // payment method.
        assertEquals(getAdvertLine(info, 0), "SELL")
        assertEquals(getAdvertLine(info, 2), "7.2 CNY")
        assertEquals(getAdvertLine(info, 3), "50")
        assertEquals(getAdvertLine(info, 5), "alipay")
        click(detail, R.string.otc_advert_edit)
        // Only checks which screen the edit intent targets; the edit screen is not opened.
        assertEquals(AdvertSellEditActivity::class.java.name, nextScreen().component!!.className)
    }

    /**
     * Takes what follows the first ": " on the given line of the text.
     */
    private fun getAdvertLine(info: String, line: Int) = info.lines()[line].substringAfter(": ")

    @Test
    fun aEditsHerFloatingSellAdvertAndAWrongPasswordLeavesItOnTheMarket() {
        // A floating advert at an offset of 0.1.
        val advert = aSellsUsdt("1", "0.1")
        val detail = open(OtcAdverDetailActivity::class.java, Intent(app, OtcAdverDetailActivity::class.java).putExtra("advertId", advert))
        waitFor("the advert") { shown(detail).any { it.contains("USDT") } }
        click(detail, R.string.otc_advert_edit)
        val edit = open(AdvertSellEditActivity::class.java, nextScreen())
        // Fields are filled in view-tree order, three values for the first three fields. Any
        // further fields keep their contents.
        views(edit.window.decorView).filterIsInstance<EditText>().zip(listOf("7.5", "50", "150")).forEach { (field, value) -> field.setText(value) }
        val wrong = withPassword("654321") { click(edit, R.string.otc_edit_save) }
        // A wrong password gives the toast, and the advert's status stays 0, so it stays on the
        // market.
        assertEquals(listOf("wrong capital password", 0), listOf(wrong, manager.getAdvertDetail(advert).blockingFirst().status))
        assertEquals(text(R.string.otc_edit_saved), withPassword(password) { click(edit, R.string.otc_edit_save) })
        logOut()
        // Switches to b to see how the edited advert appears on the market.
        trader(b)
        val page = usdtBuyPage(openMarket())
        println("screen OtcMainActivity after the edit, Buy USDT: ${shown(page.view!!)}")
        // Floating at the reference 7.2 + 0.1, not the 7.5 typed.
        assertTrue(shown(page.view!!).first().startsWith(app.getString(R.string.otc_offer, "7.3", "CNY", "50", "USDT", "150", "360", "alipay")))
    }

    @Test
    fun bOpensOtcSeesTheAdvertAndBuysWithinItsLimitsWithTheCapitalPassword() {
        aSellsUsdt()
        logOut()
        trader(b)
        val page = usdtBuyPage(openMarket())
        println("screen OtcMainActivity, Buy USDT: ${shown(page.view!!)}")
        // The offer text's arguments are price, currency, amount, coin, lowest total, highest
        // total and payment method.
        assertTrue(shown(page.view!!).first().startsWith(app.getString(R.string.otc_offer, "7.2", "CNY", "100", "USDT", "100", "360", "alipay")))
        // 20 × 7.2 = 144 CNY, within the limits, so the order is placed.
        assertEquals(text(R.string.otc_order_placed), buy(page, "20"))
        // A freshly opened market shows the amount left after the order.
        val again = usdtBuyPage(openMarket())
        println("screen OtcMainActivity again, Buy USDT: ${shown(again.view!!)}")
        // 100 − 20 = 80 USDT remain offered.
        assertTrue(shown(again.view!!).first().contains("80 USDT"))
    }

    @Test
    fun bMarksTheOrderPaidAndAConfirmsItMovingTheCoinFromAToB() {
        val advert = aSellsUsdt()
        logOut()
        trader(b)
        bOrders(advert)
        val order = openNewestOrder()
        println("screen OtcOrderDetailActivity (B): ${orderLines(order)}")
        // A new order has status 1.
        assertEquals("1", orderStatus(order))
        click(order, R.string.otc_order_paid)
        // Marking it paid moves the status to 2.
        waitFor("paid") { orderStatus(order) == "2" }
        logOut()

        logIn(a)
        val sellerView = openNewestOrder()
        assertEquals(listOf("SELL", "2"), listOf(orderLines(sellerView)[1].substringAfter(": "), orderStatus(sellerView)))
        click(sellerView, R.string.otc_order_confirm)
        // The seller's confirmation moves the status to 3.
        waitFor("done") { orderStatus(sellerView) == "3" }
        println("screen OtcOrderDetailActivity (A, after Payment received): ${orderLines(sellerView)}")
        // The 20 USDT move from a to b: a keeps 100 − 20 = 80, and b holds 20.
        assertEquals("80", usdtHeld())
        logOut()
        logIn(b)
        assertEquals("20", usdtHeld())
    }

    @Test
    fun bFilesAnAppealWithAnImageOnAnotherOrderAndSeesIt() {
        val advert = aSellsUsdt()
        logOut()
        trader(b)
        bOrders(advert)
        // A second order of 15 USDT (108 CNY), which becomes the newest and is the one appealed.
        bOrders(advert, "15")
        click(openNewestOrder(), R.string.otc_complain)
        val appeal = open(AppealActivity::class.java, nextScreen())
        waitFor("the order") { shown(appeal).contains("15 USDT") }
        (appeal.findViewById<View>(R.id.img_upload_appeal).parent as View).performClick()
        pickImage(appeal)
        // Counts finished uploads: image cells whose loading view is GONE. With one photo plus the
        // add box, the count is 2.
        fun uploaded() = views(appeal.window.decorView).count { it.id == R.id.loading && it.visibility == View.GONE }
        waitFor("the upload") { uploaded() == 2 }
        // A photo taken off stays off when another is picked: one photo and the add box.
        views(appeal.window.decorView).first { it.id == R.id.img_del && it.isShown }.performClick()
        waitFor("the photo taken off") { uploaded() == 1 }
        (appeal.findViewById<View>(R.id.img_upload_appeal).parent as View).performClick()
        pickImage(appeal)
        waitFor("the second upload") { uploaded() == 2 }
        // Only two cells exist, so the photo taken off did not come back when the new one was
        // picked.
        assertEquals(2, views(appeal.window.decorView).count { it.id == R.id.loading })
        appeal.findViewById<EditText>(R.id.et_desc).setText("Paid, but no coin came")
        appeal.findViewById<View>(R.id.btn_appeal_commit).performClick()
        val order = open(OtcOrderDetailActivity::class.java, nextScreen())
        assertTrue(appeal.isFinishing)
        // Filing the appeal moves the order's status to 5.
        waitFor("the order under appeal") { orderStatus(order) == "5" }
        println("screen OtcOrderDetailActivity after the appeal: ${orderLines(order)}")
        click(order, R.string.otc_complain)
        val seen = open(AppealActivity::class.java, nextScreen())
        // The appeal screen shows b's account once it has loaded.
        waitFor("the appeal") { shown(seen).contains(b) }
        println("screen AppealActivity again: ${shown(seen)}")
    }

    @Test
    fun anAmountOutsideTheLimitsAndAnEmptyComplaintGetTheCodesAnswer() {
        val advert = aSellsUsdt()
        logOut()
        trader(b)
        val page = usdtBuyPage(openMarket())
        // The refusals: 10 × 7.2 = 72 and 60 × 7.2 = 432 fall outside 100 – 360 CNY, 120 is more
        // than the 100 offered, and 20 with a wrong password is refused.
        val below = buy(page, "10")
        val above = buy(page, "60")
        val beyond = buy(page, "120")
        val wrongPassword = buy(page, "20", "654321")
        println("buy 10 USDT (72 CNY): $below\nbuy 60 USDT (432 CNY): $above\nbuy 120 USDT: $beyond\nbuy 20 USDT with a wrong password: $wrongPassword")
        assertEquals("the total 72.00 CNY is outside this advert's limits of 100 – 360 CNY", below)
        assertEquals("the total 432.00 CNY is outside this advert's limits of 100 – 360 CNY", above)
        assertEquals("only 100 USDT left in this advert", beyond)
        assertEquals("wrong capital password", wrongPassword)
        // None of the refused attempts placed an order.
        assertTrue(manager.getOrderList("", "").blockingFirst().list!!.isEmpty())

        bOrders(advert)
        click(openNewestOrder(), R.string.otc_complain)
        val appeal = open(AppealActivity::class.java, nextScreen())
        waitFor("the order") { shown(appeal).contains("20 USDT") }
        val commit = appeal.findViewById<View>(R.id.btn_appeal_commit)
        // Commit is disabled while the description is empty.
        assertFalse(commit.isEnabled)
        // A description of only spaces enables the button, but the submit is refused. The test
        // waits for the loading view to go away and then checks that the screen stays open.
        appeal.findViewById<EditText>(R.id.et_desc).setText("  ")
        commit.performClick()
        waitFor("the refusal") { appeal.findViewById<View>(R.id.base_view_loading).visibility == View.GONE }
        assertFalse(appeal.isFinishing)
        // The order is still unpaid (status 1) after the refused appeal.
        assertEquals(1L, manager.getOrderList("", "").blockingFirst().list!!.count { it.status == 1 }.toLong())
    }
    /** Clicks a step of the order and gives the toast it answers with. */
    private fun refused(screen: Activity, title: Int): String {
        // Works like withPassword but without a dialog. The toast count taken before the click
        // marks the answer as new.
        val toasts = ShadowToast.shownToastCount()
        click(screen, title)
        waitFor("the answer") { ShadowToast.shownToastCount() > toasts }
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * The amount the advert still offers, as the market reports it for USDT.
     */
    private fun usdtOffered() = manager.getOtcDetail("USDT", "").blockingFirst().buySymbol.first { it.symbol == "USDT" }.volume

    @Test
    fun ordersMoveOnlyAsTheirStateAllowsAndPaymentReceivedConfirmsRatherThanCancels() {
        val advert = aSellsUsdt()
        logOut()
        trader(b)
        bOrders(advert)
        // The order holds back 20 of the 100 offered.
        assertEquals("80", usdtOffered())
        val first = openNewestOrder()
        assertEquals("only the seller confirms the payment", refused(first, R.string.otc_order_confirm))
        click(first, R.string.otc_order_cancel)
        waitFor("cancelled") { orderStatus(first) == "4" }
        // Cancelling gives the 20 back, so 100 are offered again.
        assertEquals("100", usdtOffered())
        // A cancelled order cannot be marked paid.
        assertEquals("the order is not awaiting payment", refused(first, R.string.otc_order_paid))

        bOrders(advert)
        val second = openNewestOrder()
        click(second, R.string.otc_order_paid)
        waitFor("paid") { orderStatus(second) == "2" }
        // A paid order cannot be cancelled.
        assertEquals("the order is paid and can no longer be cancelled", refused(second, R.string.otc_order_cancel))
        logOut()
        logIn(a)
        val sellerView = openNewestOrder()
        // The seller cannot mark the order paid.
        assertEquals("only the buyer marks the order paid", refused(sellerView, R.string.otc_order_paid))
        click(sellerView, R.string.otc_order_confirm)
        waitFor("done") { orderStatus(sellerView) == "3" }
        assertEquals("80", usdtHeld())
        // After confirming, a holds 80, and the advert also shows 80. The cancelled order's 20
        // were given back, and only the confirmed order's 20 left.
        assertEquals("80", manager.getAdvertDetail(advert).blockingFirst().volume)
    }

    @Test
    fun theFloatingRateStepsOnlyWithinItsBoundsAndMovesTheHighestTotal() {
        trader(a)
        // Opened directly, without going through the market.
        val create = open(AdvertCreateActivity::class.java)
        val form = sellForm(create)
        form.etCoinAmount.setText("0.01")
        // 0.01 BTC at 250000 CNY gives 2500.00 as the highest total.
        assertEquals("2500.00", form.etMax.text.toString())
        var steps = 0
        // Capped at 20 clicks, so a button that never disables still ends the loop.
        while (form.imAdd.isEnabled && steps < 20) { form.imAdd.performClick(); steps++ }
        println("BTC at 250000 CNY: $steps steps up to ${form.etRate.text}, highest per order ${form.etMax.text}")
        // Five steps reach 12500.0, which is 2500 a step. The highest total becomes 0.01 × (250000
        // + 12500) = 2625.00.
        assertEquals(listOf(5, "12500.0", "2625.00"), listOf(steps, form.etRate.text.toString(), form.etMax.text.toString()))
        steps = 0
        while (form.imReduce.isEnabled && steps < 20) { form.imReduce.performClick(); steps++ }
        println("$steps steps down to ${form.etRate.text}, highest per order ${form.etMax.text}")
        // Ten steps go from +12500 to −12500, and 0.01 × 237500 = 2375.00.
        assertEquals(listOf(10, "-12500.0", "2375.00"), listOf(steps, form.etRate.text.toString(), form.etMax.text.toString()))
    }

    @Test
    fun aPublishesAFloatingBuyAdvertFromTheFloatingPriceTab() {
        trader(a)
        val create = open(AdvertCreateActivity::class.java)
        var buy: AdvertBuyFragment? = null
        waitFor("the buy page") { buy = create.supportFragmentManager.fragments.filterIsInstance<AdvertBuyFragment>().firstOrNull { it.view != null }; buy != null }
        val form = buy!!.binding
        waitFor("the coin") { form.tvSymbol.text.toString() == "BTC" }
        (form.tabLayout.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        form.etCoinAmount.setText("0.01")
        form.etMin.setText("100")
        form.llPayType.performClick()
        // Checks the payment method in the dialog, then completes the choice.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.check).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_complete).performClick()
        waitFor("the confirm button") { form.btnConfirm.isEnabled }
        form.btnConfirm.performClick()
        // Typing the password is enough for the detail screen's intent to be started.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_password).setText(password)
        val detail = nextScreen()
        assertEquals(OtcAdverDetailActivity::class.java.name, detail.component!!.className)
        val advert = manager.getAdvertDetail(detail.getStringExtra("advertId")!!).blockingFirst()
        println("floating buy advert: $advert")
        // The advert must be on the BUY side, with tradeType "1" (floating) and Alipay as its
        // payment method.
        assertEquals(listOf("BUY", "1", "alipay"), listOf(advert.side, advert.tradeType, advert.payments))
    }
}
