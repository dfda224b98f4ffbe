/*
 * Drives the cloud payment screens under Robolectric, from asking for an amount and scanning a
 * code to checking names and passwords, paying, and reading balances and records. Each test builds
 * accounts with register, which logs in and certifies the account with the shared capital
 * password, and adds funds through server.deposit. It moves between screens by taking the intent
 * the app last started (nextScreen) and creating that activity. Results from the capture and coin
 * screens are handed back with receiveResult instead of running those screens. Accounts take turns
 * through logOut and logIn, so helpers that open the cloud wallet act for whichever account is
 * logged in at the time. Waits poll with waitFor because lists, codes and network answers arrive
 * asynchronously.
 */
package com.dalsatix.wallet.android.features.payment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.ScreenTest
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.remote.CenterApi
import com.dalsatix.wallet.android.features.center.google.GoogleSettingsActivity
import com.dalsatix.wallet.android.features.center.google.bind.GoogleBindActivity
import com.dalsatix.wallet.android.features.center.pay.PayDetailActivity
import com.dalsatix.wallet.android.features.center.pay.PayOkActivity
import com.dalsatix.wallet.android.features.center.payment.request.PayReceiveActivity
import com.dalsatix.wallet.android.features.center.payment.request.amount.AmountActivity
import com.dalsatix.wallet.android.features.center.payment.request.select.PaymentCoinSelectActivity
import com.dalsatix.wallet.android.features.center.payment.request.select.PaymentCoinTxActivity
import com.dalsatix.wallet.android.features.center.payment.send.PayMentSendResultActivity
import com.dalsatix.wallet.android.features.center.payment.send.PaySendActivity
import com.dalsatix.wallet.android.features.center.payment.send.PaySendCheckActivity
import com.dalsatix.wallet.android.features.eos.pay.CloudAccountManagerActivity
import com.dalsatix.wallet.android.features.main.MainActivity
import com.dalsatix.wallet.android.features.main.asset.AssetFragment
import com.dalsatix.wallet.android.features.zxing.CaptureActivity
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.extensions.ScanFromType
import com.dalsatix.wallet.android.util.extensions.ScanType
import com.dalsatix.wallet.android.util.extensions.parseScanResult
import com.dalsatix.wallet.android.widget.LSettingItem
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/** The cloud payment jobs between two accounts, driven through the screens against the backend stand-in. */
class PaymentJobsTest : ScreenTest() {

    /**
     * Account that asks for and receives payments; tests also type it into the payee check and
     * expect it in the payer's record rows.
     */
    private val payee = "13800138000"
    private val payer = "13900139000"
    /**
     * Capital password given to every account registered here; the wrong-password test types a
     * different value to get the error.
     */
    private val password = "654321"

    @Before
    fun setUp() {
        // Every test begins logged out, and the camera permission is granted up front because
        // scans go through the capture screen.
        loggedOut()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The settings the splash loads on the app's start (they carry the receive code's link).
        app.getApplicationComponent().getWalletManager().loginStatus().blockingFirst()
    }

    /** The screen the app started last, opened as the system would. */
    private fun <T : Activity> open(type: Class<T>): T = open(type, nextScreen())

    /** The texts a view shows, depth first. */
    private fun texts(view: View): List<String> = when {
        // A hidden or gone view adds nothing, and neither do its children, so the list holds only
        // what a user could see.
        view.visibility != View.VISIBLE -> emptyList()
        // Empty texts are dropped, so a blank label adds no entry.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        // Children are visited in index order and recursively, which gives depth-first,
        // top-to-bottom reading order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The decor view covers the whole window, so the toolbar title counts as well as the content.
     */
    private fun texts(screen: Activity) = texts(screen.window.decorView)

    /** The buttons and setting rows a view shows without a word. */
    private fun blanks(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // This branch comes before the ViewGroup one, so a setting row counts as a single entry,
        // blank when its left label is empty, and its children are not searched. toString names
        // the view in the failure message.
        view is LSettingItem -> listOf(view.toString()).filter { view.leftTextView.text.isEmpty() }
        // Only clickable labels count, meaning buttons or any TextView with a click listener.
        // Input fields and check boxes or switches are skipped, and an ImageButton is not a
        // TextView, so it never counts.
        view is TextView && view !is EditText && view !is CompoundButton && (view is Button || view.hasOnClickListeners()) -> listOf(view.toString()).filter { view.text.isEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { blanks(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A list's rows, laid out as the screen would draw them. */
    private fun rows(list: RecyclerView): List<View> {
        // Measuring and laying out here makes the RecyclerView bind its rows at 1080 px wide and
        // at most 5000 px tall. Rows that do not fit in that height never become children, so a
        // longer list is cut short.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Returns views in layout order, not adapter items, so a row the list did not lay out is
        // missing.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Whether a loading dialog is still on screen. */
    private fun loadingShown() = ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.tv_text) != null }

    /** A new account at identity level 1 (as the KYC screens certify it) with a capital password. */
    private fun register(account: String, name: String, idNumber: String) {
        // Logs in first so the certification and password steps act on this account.
        logIn(account)
        // Every account gets the same capital password, which confirmPayment and the offline pay
        // screen type later.
        levelOneWithPassword(account, name, idNumber, password)
    }

    /** The logged-in account's balance of a coin, as the cloud wallet lists it. */
    private fun balance(symbol: String) =
        BigDecimal(CenterApi.getManageableCoins().blockingFirst().coins.first { it.symbol == symbol }.balance).stripTrailingZeros().toPlainString()

    /** The main screen's cloud wallet, opened from the asset tab's wallet list. */
    private fun cloudWallet(): AssetFragment {
        // A fresh main screen is started on each call, so the wallet belongs to the account logged
        // in at that moment.
        val main = start(MainActivity::class.java).get()
        val wallets = main.homeFragment!!
        var row: View? = null
        // The wallet list fills in asynchronously, so this polls until a row shows the cloud
        // wallet title among its visible texts.
        waitFor("the cloud wallet row") {
            val rows = wallets.view?.findViewById<ViewGroup>(R.id.layout_wallets)
            // Matching is by visible text, not by position, so the order of the wallets does not
            // matter.
            row = rows?.let { r -> (0 until r.childCount).map { r.getChildAt(it) }.firstOrNull { app.getString(R.string.cloud_wallet_title) in texts(it) } }
            row != null
        }
        // The home puts each wallet's cell in a row of its own.
        (if (row!!.hasOnClickListeners()) row!! else (row as ViewGroup).getChildAt(0)).performClick()
        // The asset fragment lives in the home fragment's child manager. Waiting for its view
        // means requireView and findViewById work for the caller.
        var asset: AssetFragment? = null
        waitFor("the cloud wallet") { asset = wallets.childFragmentManager.findFragmentById(R.id.layout_asset) as? AssetFragment; asset?.view != null }
        return asset!!
    }

    /** Scans a code from the cloud wallet: the capture screen answers with the text, as the camera gives it. */
    private fun scan(text: String) {
        // The cloud wallet is opened first because the scan source decides how the text is parsed;
        // see the scan-type test below.
        val wallet = cloudWallet()
        wallet.requireView().findViewById<View>(R.id.layout_scan).performClick()
        // Takes the intent the scan button started. The capture screen is never created; its
        // result goes straight back to the activity that hosts the wallet.
        val capture = nextScreen()
        assertEquals(CaptureActivity::class.java.name, capture.component!!.className)
        // RESULT_OK with SCAN_RESULT is what the wallet receives in place of a camera read, so any
        // text can be fed in as a scanned code.
        shadowOf(wallet.requireActivity()).receiveResult(capture, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", text))
    }

    /** The text a QR image holds, read as a scanner reads it. */
    private fun qrText(image: ImageView): String {
        // Expects the image view to hold a BitmapDrawable; any other drawable fails the cast.
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Copies the pixels row by row (stride = width) into ARGB ints, the format
        // RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // PURE_BARCODE tells ZXing the image is only the code, so it reads it without searching
        // for finder patterns. If no code can be read, decode throws and the test fails.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    /** Picks a coin on the coin screen that the given screen opened for a result. */
    private fun pickCoin(screen: Activity, symbol: String) {
        // Must run right after the tap that opened the coin screen, because nextScreen takes the
        // most recently started intent.
        val started = nextScreen()
        // Starting the coin screen with the same intent passes on whatever extras the caller set.
        val select = start(PaymentCoinSelectActivity::class.java, started).get()
        var row: View? = null
        // Coins load asynchronously, so this polls the laid-out rows for the one whose symbol
        // label equals the symbol asked for.
        waitFor("the coins") { row = rows(select.binding.recyclerView).firstOrNull { it.findViewById<TextView>(R.id.tv_coin_symbol)?.text == symbol }; row != null }
        row!!.performClick()
        // A tap on a row is expected to finish the coin screen with its result already set.
        assertTrue(select.isFinishing)
        // Hands that result code and data back to the caller as its activity result, as the system
        // would after the coin screen closes.
        shadowOf(screen).receiveResult(started, shadowOf(select).resultCode, shadowOf(select).resultIntent)
    }

    /**
     * The payee opens Request payment from the cloud wallet's menu, sets an amount of a coin and
     * gives back the receive screen once its code is remade.
     */
    private fun requestPayment(amount: String, symbol: String): PayReceiveActivity {
        val wallet = cloudWallet()
        // The menu is reached through the fragment's popup; see menu below.
        menu(wallet, R.id.item_asset_request)
        val receive = open(PayReceiveActivity::class.java)
        val qr = receive.findViewById<ImageView>(R.id.img_qr)
        // The first code is built asynchronously and is needed both as the screen's starting state
        // and as the baseline below.
        waitFor("the receive code") { qr.drawable != null }
        receive.findViewById<View>(R.id.pay_item_settings).performClick()
        val set = open(AmountActivity::class.java)
        set.findViewById<View>(R.id.layout_coin_select).performClick()
        pickCoin(set, symbol)
        set.findViewById<EditText>(R.id.et_coin_amount).setText(amount)
        val confirm = set.findViewById<View>(R.id.btn_confirm)
        assertTrue(confirm.isEnabled)
        // The old code is kept here. Waiting only for a drawable would pass at once, because the
        // old code is still showing.
        val before = qrText(qr)
        confirm.performClick()
        // The amount screen must finish and the image must decode to different text before the
        // receive screen is returned.
        waitFor("the new receive code") { set.isFinishing && qr.drawable != null && qrText(qr) != before }
        return receive
    }

    /** The payer's send screen after scanning a receive code, with the payee's name checked. */
    private fun scanAndCheckName(code: String, surname: String): PaySendActivity {
        scan(code)
        val send = open(PaySendActivity::class.java)
        // The arrow becomes visible only after the scanned payee has been looked up. Tapping it
        // opens the name-check dialog.
        waitFor("the payee") { send.binding.userTypeView.imgArrow.visibility == View.VISIBLE }
        send.binding.userTypeView.imgArrow.performClick()
        // The name check is taken to be the dialog shown last.
        val check = ShadowDialog.getLatestDialog()
        check.findViewById<EditText>(R.id.et_pay_verify_surname).setText(surname)
        check.findViewById<View>(R.id.btn_pay_verify_confirm).performClick()
        // A closed dialog alone does not prove success, so the arrow's verified word is asserted
        // next.
        waitFor("the name check") { !check.isShowing }
        assertEquals(app.getString(R.string.payment_paymentpage_verifiedprompt_verified), send.binding.userTypeView.imgArrow.text.toString())
        return send
    }

    /** A new payer with 10 EOS who scans the code, checks the payee's name, picks EOS and types 2. */
    private fun payerTypesTwoEos(code: String): PaySendActivity {
        register(payer, "李四", "11010119900307999X")
        // The 10 EOS credited here are what the error test later expects to stay untouched.
        server.deposit(payer, "EOS", "10")
        val send = scanAndCheckName(code, "张")
        send.findViewById<View>(R.id.layout_coin_select).performClick()
        pickCoin(send, "EOS")
        // The amount is typed after EOS is picked, so the coin's four-decimal limit applies while
        // typing.
        send.binding.etCoinAmount.setText("2")
        return send
    }

    /** Confirms the payment with a capital password. */
    private fun confirmPayment(send: PaySendActivity, pwd: String) {
        assertTrue(send.binding.btnConfirm.isEnabled)
        // The confirm button opens the password dialog, which is then the latest dialog.
        send.binding.btnConfirm.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Nothing else is tapped after typing: callers next open the result screen or wait for an
        // error message, so the typed text alone sets the payment going.
        dialog.findViewById<EditText>(R.id.et_password).setText(pwd)
    }

    /** A requests 1.5 EOS and logs out; B, holding 10 EOS, scans the code and pays it. */
    private fun payOnePointFive(): PayMentSendResultActivity {
        register(payee, "张三", "110101199003077777")
        // The code is read from a request for 1.5 EOS, so it carries both the amount and the coin.
        val code = qrText(requestPayment("1.5", "EOS").findViewById(R.id.img_qr))
        // Logging out lets the payer register and log in as a separate account.
        logOut()
        register(payer, "李四", "11010119900307999X")
        server.deposit(payer, "EOS", "10")
        val send = scanAndCheckName(code, "张")
        // Printed only to help read failures; nothing is asserted on it.
        println("send screen after the scan: ${texts(send)}")
        confirmPayment(send, password)
        return open(PayMentSendResultActivity::class.java)
    }

    /** The cloud wallet's menu item, tapped. */
    private fun menu(wallet: AssetFragment, item: Int) {
        // The more icon is tapped first, then the fragment's private popupMenu field is read by
        // reflection. performIdentifierAction runs the item's handling as a tap would, without
        // touching the popup's views.
        wallet.requireView().findViewById<View>(R.id.img_top_more).performClick()
        (AssetFragment::class.java.getDeclaredField("popupMenu").apply { isAccessible = true }.get(wallet) as PopupMenu).menu.performIdentifierAction(item, 0)
    }

    /** Account settings, its Google screens, and the request and pay screens, each button and row with its word. */
    private fun everyButtonAndRowHasAWord() {
        // Logging the payee in once creates that account, so the phone check below finds it and
        // goes on to the send screen.
        logIn(payee)
        logOut()
        register(payer, "李四", "11010119900307999X")
        val wallet = cloudWallet()
        menu(wallet, R.id.item_asset_settings)
        val account = open(CloudAccountManagerActivity::class.java)
        // Tapping the Google row opens the bind screen.
        account.binding.googleAuthItem.performClick()
        val bind = open(GoogleBindActivity::class.java)
        // The Google settings screen is launched directly from the account screen instead of
        // through a row.
        GoogleSettingsActivity.launch(account)
        val google = open(GoogleSettingsActivity::class.java)
        // The same wallet fragment is used again. Earlier screens are never finished, so all of
        // them stay alive for the check at the end.
        menu(wallet, R.id.item_asset_request)
        open(PayReceiveActivity::class.java).findViewById<View>(R.id.pay_item_settings).performClick()
        val amount = open(AmountActivity::class.java)
        menu(wallet, R.id.item_asset_payment)
        val check = open(PaySendCheckActivity::class.java)
        // The country code is set directly on its label, so no picker screen is opened.
        check.findViewById<TextView>(R.id.tv_nation_code).text = "+86"
        check.findViewById<EditText>(R.id.et_mobilephone).setText(payee)
        check.findViewById<View>(R.id.btn_next).performClick()
        val send = open(PaySendActivity::class.java)
        // Each screen is checked across its whole window. The screen's class name labels any
        // failure, and the printed texts show what was there.
        for (screen in listOf(account, bind, google, amount, check, send)) {
            println("${screen.javaClass.simpleName}: ${texts(screen)}")
            assertEquals(screen.javaClass.simpleName, emptyList<String>(), blanks(screen.window.decorView))
        }
        // Both amount fields must show the same hint text.
        for (screen in listOf(amount, send)) assertEquals(text(R.string.center_send_amount_hint), screen.findViewById<EditText>(R.id.et_coin_amount).hint.toString())
    }

    @Test
    fun everyButtonAndRowHasAWordInEnglish() = everyButtonAndRowHasAWord()

    /**
     * The same walk runs with the zh-rCN resource qualifier, so Simplified Chinese strings are
     * checked for missing words too.
     */
    @Test
    @Config(qualifiers = "zh-rCN")
    fun everyButtonAndRowHasAWordInSimplifiedChinese() = everyButtonAndRowHasAWord()

    @Test
    fun requestingAnAmountRemakesTheReceiveCodeWithIt() {
        register(payee, "张三", "110101199003077777")
        val receive = requestPayment("1.5", "EOS")
        val code = qrText(receive.findViewById(R.id.img_qr))
        println("receive screen: ${texts(receive)}; code: $code")
        // The code is a link on the backend's base URL, with the transfer address after gqci=.
        assertTrue(code.startsWith(server.baseUrl() + "pay?gqci=transfer://"))
        // The title joins the amount and the symbol with one space.
        assertEquals("1.5 EOS", receive.findViewById<TextView>(R.id.tv_coin_title).text.toString())
        // Once an amount is set, the settings row shows this string in place of its first label.
        assertEquals(app.getString(R.string.receipt_qrcode_linktxt_emptyquantity), receive.findViewById<TextView>(R.id.pay_item_settings).text.toString())
        // The address label shows the logged-in account's user identity.
        assertEquals(AccountInfoLiveData.value!!.userIdentity, receive.findViewById<TextView>(R.id.tv_coin_address).text.toString())
        assertTrue(texts(receive).containsAll(listOf(app.getString(R.string.receipt_qrcode_btn_saveshare), app.getString(R.string.receipt_qrcode_btn_collectionrecord))))
    }

    @Test
    fun scanningTheCodeAndConfirmingWithTheNameAndPasswordPays() {
        val result = payOnePointFive()
        // The detail area stays hidden until the transfer's detail has loaded.
        waitFor("the transfer's detail") { result.binding.layoutContent.visibility == View.VISIBLE }
        println("result screen: ${texts(result)}")
        assertEquals("1.5 EOS", result.binding.txWalletTitle.text.toString())
        // The sender line shows the payer's account number.
        assertEquals(payer, result.binding.txCerateSendName.text.toString())
        // Exactly one snackbar, the success message, is expected.
        assertEquals(listOf(app.getString(R.string.payment_successfulpayment)), snackbars(result))
    }

    @Test
    fun bothBalancesAndBothRecordListsShowTheTransfer() {
        payOnePointFive()
        // 10 deposited minus 1.5 paid gives 8.5. balance strips trailing zeros, so a value such as
        // 8.5000 compares equal.
        assertEquals("8.5", balance("EOS"))
        // The check screen is started directly; its list button opens the payer's records.
        val check = start(PaySendCheckActivity::class.java).get()
        check.findViewById<View>(R.id.btn_list).performClick()
        val paid = open(PaymentCoinTxActivity::class.java)
        // Paid entries carry a minus sign. The wait lasts until a laid-out row shows the amount.
        waitFor("the payments") { rows(paid.binding.recyclerView).any { "-1.5 EOS" in texts(it) } }
        println("payer's records: ${texts(paid)}")
        assertTrue(texts(paid).containsAll(listOf(app.getString(R.string.payment_paymentrecord_title_paymentrecord), payee)))
        logOut()

        logIn(payee)
        // The payee started with no EOS, so the balance equals the amount received.
        assertEquals("1.5", balance("EOS"))
        val receive = start(PayReceiveActivity::class.java).get()
        receive.findViewById<View>(R.id.item_receive_list).performClick()
        val received = open(PaymentCoinTxActivity::class.java)
        // Received entries carry a plus sign.
        waitFor("the receipts") { rows(received.binding.recyclerView).any { "+1.5 EOS" in texts(it) } }
        println("payee's records: ${texts(received)}")
        assertTrue(texts(received).containsAll(listOf(app.getString(R.string.receipt_qrcode_btn_collectionrecord), payer)))
        // Only rows that have the content view are tapped, so any other kind of row is skipped.
        rows(received.binding.recyclerView).mapNotNull { it.findViewById<View>(R.id.rl_content) }.first().performClick()
        val detail = open(PayMentSendResultActivity::class.java)
        // The detail is waited on through its title, because the amount arrives after the screen
        // opens.
        waitFor("the receipt's detail") { detail.binding.txWalletTitle.text.toString() == "1.5 EOS" }
        println("payee's detail: ${texts(detail)}")
    }

    @Test
    fun wrongPasswordAndTooManyDecimalsGiveTheirMessages() {
        register(payee, "张三", "110101199003077777")
        val wallet = start(PayReceiveActivity::class.java).get()
        // The wait runs inside also, so the image holds a code before it is read.
        val code = qrText(wallet.findViewById<ImageView>(R.id.img_qr).also { qr -> waitFor("the receive code") { qr.drawable != null } })
        // The amount is typed before the coin is chosen, so the coin's limit does not trim it.
        wallet.findViewById<View>(R.id.pay_item_settings).performClick()
        val set = open(AmountActivity::class.java)
        // Six decimals are typed while no coin is chosen.
        set.findViewById<EditText>(R.id.et_coin_amount).setText("1.123456")
        set.findViewById<View>(R.id.layout_coin_select).performClick()
        pickCoin(set, "EOS")
        set.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor("the decimals error") { snackbars(set).isNotEmpty() }
        println("amount screen: ${snackbars(set)}")
        // EOS allows four decimals, so confirming shows this message.
        assertEquals(listOf("EOS takes at most 4 decimals"), snackbars(set))
        // After the error the amount screen stays open.
        assertFalse(set.isFinishing)
        logOut()

        val send = payerTypesTwoEos(code)
        // Waiting until the cost shows 2 EOS makes sure the typed amount has been taken in before
        // confirming.
        waitFor("the amount to arrive") { send.binding.tvCostValue.text.toString() == "2 EOS" }
        // A password other than the accounts' shared one.
        confirmPayment(send, "111111")
        waitFor("the password error") { snackbars(send).isNotEmpty() }
        println("send screen: ${snackbars(send)}")
        assertEquals(listOf("wrong capital password"), snackbars(send))
        // No loading dialog may remain once the error has appeared.
        assertFalse(loadingShown())
        // The failed payment leaves the 10 deposited EOS untouched.
        assertEquals("10", balance("EOS"))
    }

    @Test
    fun confirmTappedRightAfterTypingTheAmountAsksForThePassword() {
        register(payee, "张三", "110101199003077777")
        val code = qrText(start(PayReceiveActivity::class.java).get().findViewById<ImageView>(R.id.img_qr).also { qr -> waitFor("the receive code") { qr.drawable != null } })
        logOut()
        val send = payerTypesTwoEos(code)
        // Confirm is tapped without waiting for the cost value to update.
        send.binding.btnConfirm.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing && ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_password) != null)
    }

    @Test
    fun offlinePayCodeOpensTheOrderAndPaysTheMerchant() {
        register(payee, "张三", "110101199003077777")
        logOut()
        register(payer, "李四", "11010119900307999X")
        // 100 USDT are credited so the 5 USDT payment can be covered.
        server.deposit(payer, "USDT", "100")
        // The payee is the merchant. The order's name and coin are what the detail screen shows.
        val order = server.offlineOrder(payee, "Corner shop", "USDT", "2")
        // The code carries this app's own company id, so it is parsed as an offline payment.
        scan("hicoin-offline-Pay?orderId=$order&companyId=${CtxUtil.getCompanyId()}")
        val detail = open(PayDetailActivity::class.java)
        waitFor("the order") { detail.findViewById<TextView>(R.id.tv_merchant).text.toString() == "Corner shop" }
        detail.findViewById<EditText>(R.id.et_goods_amount).setText("10")
        // With the order created at 2, a goods amount of 10 must show 5 USDT, which is 10 divided
        // by 2.
        assertEquals("5 USDT", detail.findViewById<TextView>(R.id.tv_coin_amount).text.toString())
        // Only the password field and the pay button are used; no separate dialog appears on this
        // screen.
        detail.findViewById<EditText>(R.id.et_password).setText(password)
        detail.findViewById<View>(R.id.btn_pay).performClick()
        val ok = open(PayOkActivity::class.java)
        println("offline pay: ${texts(detail)} -> ${texts(ok)}")
        // The success screen must name the amount, the merchant and the order line formatted with
        // the order id.
        assertTrue(texts(ok).containsAll(listOf("5 USDT", "Corner shop", app.getString(R.string.pay_ok_order, order))))
        // 100 minus 5 paid leaves 95.
        assertEquals("95", balance("USDT"))
    }

    @Test
    fun anOfflinePayCodeOfAnotherCompanyIsNotOpened() {
        logIn(payer)
        // Appending a digit to the company id makes it differ from this app's id.
        scan("hicoin-offline-Pay?orderId=O7&companyId=${CtxUtil.getCompanyId()}1")
        // Runs any work posted to the main thread, so a screen the scan would open has been
        // started before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // No activity was started, so the foreign order is never opened.
        assertEquals(null, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun scanTypesFollowTheCodesKindAndTheWalletItIsScannedFrom() {
        val manager = app.getApplicationComponent().getCenterWalletManager()
        val company = CtxUtil.getCompanyId()
        // A backend pay link scanned from the cloud wallet is a cloud payment. Its address is the
        // text after gqci=.
        val receive = "${server.baseUrl()}pay?gqci=transfer://100001-1".parseScanResult(ScanFromType.HiCoinCloud, manager)
        assertEquals(ScanType.HiCoinCloudPay, receive.scanType)
        assertEquals("transfer://100001-1", receive.address)
        // The same transfer text scanned from a local wallet is only offered for copying.
        assertEquals(ScanType.HiCoinCopy, "transfer://100001".parseScanResult(ScanFromType.HiCoinLocal, manager).scanType)
        val offline = "hicoin-offline-Pay?orderId=O7&companyId=$company".parseScanResult(ScanFromType.HiCoinCloud, manager)
        assertEquals(ScanType.HiCoinOfflinePay, offline.scanType)
        assertEquals("O7", offline.address)
        // Picks a company id other than this app's: "8" when the app's id occurs within "7",
        // otherwise "7".
        val otherCompany = if ("7".contains(company)) "8" else "7"
        assertEquals(ScanType.HiCoinError, "hicoin-offline-Pay?orderId=O7&companyId=$otherCompany".parseScanResult(ScanFromType.HiCoinCloud, manager).scanType)
        // An offline code without a company id is an error.
        assertEquals(ScanType.HiCoinError, "hicoin-offline-Pay?orderId=O7".parseScanResult(ScanFromType.HiCoinCloud, manager).scanType)
        // From a local wallet, even a valid offline code is only offered for copying.
        assertEquals(ScanType.HiCoinCopy, "hicoin-offline-Pay?orderId=O7&companyId=$company".parseScanResult(ScanFromType.HiCoinLocal, manager).scanType)
        assertEquals(ScanType.HiCoinHttp, "https://example.org/page".parseScanResult(ScanFromType.HiCoinCloud, manager).scanType)
        // Blank text is an error, not a copy.
        assertEquals(ScanType.HiCoinError, " ".parseScanResult(ScanFromType.HiCoinCloud, manager).scanType)
    }

    @Test
    fun amountDigitsAreCutToTheChosenCoinsDecimals() {
        register(payee, "张三", "110101199003077777")
        // The amount screen is started directly, with no coin chosen.
        val set = start(AmountActivity::class.java).get()
        val amount = set.findViewById<EditText>(R.id.et_coin_amount)
        set.findViewById<View>(R.id.layout_coin_select).performClick()
        pickCoin(set, "EOS")
        // Extra digits are cut, not rounded: 1.123456 keeps four decimals for EOS and becomes
        // 1.1234.
        amount.setText("1.123456")
        assertEquals("1.1234", amount.text.toString())
        amount.setText("12.5")
        // Fewer decimals than the limit are kept as typed.
        assertEquals("12.5", amount.text.toString())
        set.findViewById<View>(R.id.layout_coin_select).performClick()
        pickCoin(set, "USDT")
        // USDT keeps six decimals, so 0.12345678 becomes 0.123456.
        amount.setText("0.12345678")
        assertEquals("0.123456", amount.text.toString())
        // Picking the chosen coin again clears it: no coin, no digits after the dot.
        set.findViewById<View>(R.id.layout_coin_select).performClick()
        pickCoin(set, "USDT")
        amount.setText("3.75")
        // The dot itself stays; only the digits after it are removed.
        assertEquals("3.", amount.text.toString())
    }

    @Test
    fun payeeChecksRejectBadNumbersAndAddressesAndFindTheAccount() {
        register(payee, "张三", "110101199003077777")
        logOut()
        register(payer, "李四", "11010119900307999X")
        // The check screen is opened through its own open call from a started main screen.
        PaySendCheckActivity.open(start(MainActivity::class.java).get())
        val check = open(PaySendCheckActivity::class.java)
        val phone = check.findViewById<EditText>(R.id.et_mobilephone)
        val next = check.findViewById<View>(R.id.btn_next)
        check.findViewById<TextView>(R.id.tv_nation_code).text = "+86"
        // A seven-digit number and an eleven-digit number beginning with 2 are both refused before
        // any lookup.
        for (bad in listOf("1380013", "23800138000")) {
            phone.setText(bad)
            next.performClick()
            // The newest snackbar is compared, since each refusal adds one.
            assertEquals(app.getString(R.string.user_bind_invalid_mobile), snackbars(check).last())
        }
        // Switches the input to email.
        check.findViewById<View>(R.id.content_code).performClick()
        // An address without a dot after the @ gets the email error.
        check.findViewById<EditText>(R.id.et_email).setText("a@b")
        next.performClick()
        assertEquals(app.getString(R.string.error_login_emailnumber), snackbars(check).last())

        // Switches back to phone input; the phone field keeps its last text until it is set again.
        check.findViewById<View>(R.id.content).performClick()
        phone.setText("13700137000")
        next.performClick()
        // The lookup runs asynchronously, so this waits until the prompt dialog is up and the
        // loading dialog has gone.
        waitFor("the unregistered prompt") { (ShadowDialog.getLatestDialog()?.isShowing == true) && !loadingShown() }
        // The prompt is formatted with the number that was typed.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(String.format(app.getString(R.string.dialog_selectaccount_prompt_phoneunregistered), "13700137000")))
        // Dismissed so the next lookup's dialogs are not confused with this one.
        ShadowDialog.getLatestDialog().dismiss()

        phone.setText(payee)
        next.performClick()
        // A registered number goes straight to the send screen.
        val send = open(PaySendActivity::class.java)
        assertFalse(loadingShown())
        println("send screen for the payee: ${texts(send)}")
        // The empty-state label joins the number with the verified prompt, formatted with the
        // payee's masked name.
        assertEquals(payee + String.format(app.getString(R.string.payment_paymentpage_verifiedprompt), "*三"), send.binding.userTypeView.tvEmpty.text.toString())
    }
}
