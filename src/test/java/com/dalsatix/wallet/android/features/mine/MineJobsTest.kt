/*
 * Exercises the mine tab's features end to end under Robolectric: a test opens MainActivity,
 * switches to the mine tab, taps an entry and follows the started intent through nextScreen into
 * the next screen. Results are checked through toasts, dialogs, list rows, a QR bitmap decoded
 * with ZXing, a downloaded archive and permission results replayed by calling
 * onRequestPermissionsResult directly. The texts, mineTab, openSettings and tapRow helpers are
 * shared, and several tests clear the started-activity queue first so that only the intent under
 * test is read. Every test starts logged out, and tests that need an account log in with the base
 * class's phone.
 */
package com.dalsatix.wallet.android.features.mine

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.coldlar.sdk.ColdHomeActivity
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.ScreenTest
import com.dalsatix.wallet.android.features.addressbook.AddressBookActivity
import com.dalsatix.wallet.android.features.main.MainActivity
import com.dalsatix.wallet.android.features.main.mine.MineFragment130
import com.dalsatix.wallet.android.features.main.wallets.CreateLocalWalletActivity
import com.dalsatix.wallet.android.features.message.MessageListActivity
import com.dalsatix.wallet.android.features.password.PasswordSettingActivity
import com.dalsatix.wallet.android.features.setting.SysSettingActivity
import com.dalsatix.wallet.android.features.sweets.InviteRegisterActivity
import com.dalsatix.wallet.android.widget.LSettingItem
import com.dalsatix.wallet.api.ApiUtils
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.Mine
import java.io.File
import java.net.URL
import java.util.zip.ZipFile

/** The mine tab's jobs: settings, language, fingerprint, messages, invite, address book, update, cold wallet. */
class MineJobsTest : ScreenTest() {

    @Before
    fun setUp() {
        ApiUtils.setToken("")
        loggedOut()
        routeFromThisApp()
    }

    /**
     * Empty texts are dropped, so row[0] in the message test is the first non-empty text of a row.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun mineTab(main: MainActivity): MineFragment130 {
        // Position 3 is the fourth bottom item, which the language test shows as Me. Idling the
        // looper lets the fragment switch finish, and single() fails on zero or several mine
        // fragments.
        main.binding.bottomNavigation.getViewAtPosition(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.filterIsInstance<MineFragment130>().single()
    }

    /** The main screen as the app starts it, then the settings screen from its mine tab. */
    private fun openSettings(main: MainActivity = open(MainActivity::class.java)): SysSettingActivity {
        // By default a fresh MainActivity is opened; passing one reuses it, as shown does after a
        // language restart.
        mineTab(main).binding.itemSysSetting.performClick()
        return open(SysSettingActivity::class.java, nextScreen())
    }

    /** A tap on a list row, as the row click listeners of the app's lists read it. */
    private fun tapRow(list: RecyclerView, index: Int) {
        waitFor("the rows") { list.childCount > index }
        val row = list.getChildAt(index)
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsRowsShowTheirLabels() {
        val settings = openSettings()
        val labels = listOf(R.id.setting_pin, R.id.setting_check_update, R.id.setting_switch_language, R.id.setting_currency_unit,
                R.id.setting_finger_login).map { settings.findViewById<LSettingItem>(it).leftTextView.text.toString() }
        println("settings rows: $labels")
        assertEquals(listOf(R.string.mine_setting_pin, R.string.mine_setting_check_update, R.string.mine_setting_language,
                R.string.mine_item_currency, R.string.mine_setting_fingerprint).map { app.getString(it) }, labels)
    }

    /** Picks a language in the settings' language list. */
    private fun tapLanguage(settings: SysSettingActivity, index: Int) {
        settings.findViewById<View>(R.id.setting_switch_language).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The language list is a dialog fragment found by its tag; its dialog holds the
        // RecyclerView.
        val dialog = settings.supportFragmentManager.findFragmentByTag("SwitchLanguageListFragmentDialog") as DialogFragment
        tapRow(dialog.dialog!!.findViewById(R.id.recyclerView), index)
    }

    /** Picks a language and returns the main screen it restarts at. */
    private fun pickLanguage(settings: SysSettingActivity, index: Int): Intent {
        tapLanguage(settings, index)
        // A language change restarts at MainActivity with FLAG_ACTIVITY_CLEAR_TASK set, tested
        // with a bitwise and.
        val restart = nextScreen()
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        return restart
    }

    private fun shown(main: MainActivity): List<String> {
        val settings = openSettings(main)
        // The four bottom item titles plus the settings screen's title, all read after the
        // restart.
        return (0 until 4).map { main.binding.bottomNavigation.getItem(it).getTitle(main).toString() } + settings.titleBar.getTitle().toString()
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    fun switchingToEnglishAndBackRestartsAtTheMainScreenInThatLanguage() {
        // The zh-rCN qualifier starts the app in Chinese; row 2 switches to English and row 0 back
        // to Simplified Chinese, as the expected titles show.
        val english = shown(open(MainActivity::class.java, pickLanguage(openSettings(), 2)))
        println("after English: $english")
        assertEquals(listOf("Assets", "Markets", "Discover", "Me", "Settings"), english)
        val chinese = shown(open(MainActivity::class.java, pickLanguage(openSettings(), 0)))
        println("after 简体中文: $chinese")
        assertEquals(listOf("资产", "行情", "发现", "我的", "系统设置"), chinese)

        // Picking the language already in use restarts nothing.
        tapLanguage(openSettings(), 0)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun fingerprintRowWithAPinReachesTheNoSensorMessage() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.setting_finger_login).performClick()
        // Without a PIN, the fingerprint row only shows the pin_set_first toast.
        assertEquals(app.getString(R.string.pin_set_first), ShadowToast.getTextOfLatestToast())

        // The PIN is set from the PIN row; two different entries give the code's message first.
        settings.findViewById<View>(R.id.setting_pin).performClick()
        val pin = open(PasswordSettingActivity::class.java, nextScreen())
        // The first EditText is the PIN and the second its confirmation; the first touchable that
        // is not an EditText is taken as the submit button.
        val fields = pin.window.decorView.touchables.filterIsInstance<EditText>()
        fields[0].setText("112233")
        fields[1].setText("332211")
        pin.window.decorView.touchables.first { it !is EditText }.performClick()
        println("PIN mismatch shows: ${ShadowToast.getTextOfLatestToast()}")
        assertEquals(app.getString(R.string.cloudwallet_pin_prompt6), ShadowToast.getTextOfLatestToast())
        // A mismatched pair saves no PIN.
        assertFalse(app.getApplicationComponent().getSettingManager().hasPin())
        fields[1].setText("112233")
        pin.window.decorView.touchables.first { it !is EditText }.performClick()
        waitFor("the PIN saved") { app.getApplicationComponent().getSettingManager().hasPin() }

        settings.findViewById<View>(R.id.setting_finger_login).performClick()
        println("fingerprint row shows: ${ShadowToast.getTextOfLatestToast()}")
        assertEquals(app.getString(R.string.auth_fingerprint_no_device), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aMessageAddedOnTheBackendShowsAndItsReplyOpensItsDetail() {
        logIn(phone)
        // Two messages are added with different numeric arguments; the cloud list opened with
        // MESSAGE_CLOUD shows only the first.
        Mine.addMessage(server, phone, 2, 2, "The send button does nothing", "Fixed in the next version")
        Mine.addMessage(server, phone, 1, 1, "HD wallet notice", "")
        // start is called with a MainActivity, and the screen it starts is then opened from
        // nextScreen.
        MessageListActivity.start(open(MainActivity::class.java), MessageListActivity.MessageModel.MESSAGE_CLOUD)
        val list = open(MessageListActivity::class.java, nextScreen())
        waitFor("the message") { texts(list.binding.recyclerView).isNotEmpty() }
        val row = texts(list.binding.recyclerView.getChildAt(0))
        println("cloud messages show: ${texts(list.binding.recyclerView)}")
        assertEquals("The send button does nothing", row[0])
        assertTrue(row.contains("Fixed in the next version"))
        assertFalse(texts(list.binding.recyclerView).contains("HD wallet notice"))

        tapRow(list.binding.recyclerView, 0)
        val detail = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        println("its detail shows: $detail")
        // The detail dialog shows the title, a blank line, then the reply.
        assertTrue(detail.any { it.startsWith("The send button does nothing\n\nFixed in the next version") })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun inviteScreenShowsTheCodeAndAQrOfTheInviteLink() {
        logIn(phone)
        val main = open(MainActivity::class.java)
        mineTab(main).binding.itemInvite.performClick()
        val invite = open(InviteRegisterActivity::class.java, nextScreen())
        val code = invite.findViewById<TextView>(R.id.tv_invite_code)
        val qr = invite.findViewById<ImageView>(R.id.iv_qr)
        waitFor("the code") { code.text.isNotEmpty() && qr.drawable != null }
        val bitmap = (qr.drawable as BitmapDrawable).bitmap
        // Pixels are copied row by row with a stride of the bitmap width, then passed through
        // luminance, binarizer and reader to get the link text.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val link = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        println("invite code ${code.text}, QR decodes to $link")
        assertTrue(link.startsWith(server.baseUrl() + "h5/register?"))
        assertTrue(link.contains("invite_code=${code.text}"))
        // The link is the backend's register page for that code.
        assertTrue(URL(link).readText().contains("\"invite_code\":\"${code.text}\""))
    }

    @Test
    fun withTwoAddressesDeletingOneLeavesTheOther() {
        val create = open(CreateLocalWalletActivity::class.java)
        // Creating a local wallet goes through the PIN screen with the same six digits in every
        // field.
        create.findViewById<View>(R.id.create_local_new).performClick()
        val password = open(PasswordSettingActivity::class.java, nextScreen())
        val fields = password.window.decorView.touchables.filterIsInstance<EditText>()
        fields.forEach { it.setText("135790") }
        password.window.decorView.touchables.first { it !is EditText }.performClick()
        waitFor("the wallet") { ApiUtils.hasLocalWallet() }
        // Called once so that the screen started after wallet creation is not the one taken for
        // the address book below.
        nextScreen()

        val main = open(MainActivity::class.java)
        mineTab(main).binding.itemContactsAddresses.performClick()
        val book = open(AddressBookActivity::class.java, nextScreen())
        // The list is the first child of the first child of the content root, so this depends on
        // the book's layout.
        val recycler = (book.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        for ((symbol, address) in listOf("BTC" to "1BoatSLRHtKNngkdXEeobR76b53LETtpyT", "ETH" to "0x52908400098527886E0F7030069857D2E4169EE7")) {
            // The add button is found among touchables by its text; in the add dialog the first
            // field takes the symbol and the second the address.
            book.window.decorView.touchables.first { (it as? TextView)?.text == book.getString(R.string.address_book_add) }.performClick()
            val dialog = ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog
            val form = dialog.window!!.decorView.touchables.filterIsInstance<EditText>()
            form[0].setText(symbol)
            form[1].setText(address)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor("$symbol added") { texts(recycler).contains(address) }
        }
        println("book shows: ${texts(recycler)}")
        // The row's right view deletes it, and the wait ends when one row is left.
        recycler.getChildAt(0).findViewById<View>(R.id.right).performClick()
        waitFor("the delete") { recycler.childCount == 1 }
        println("after deleting the first: ${texts(recycler)}")
        assertFalse(texts(recycler).contains("1BoatSLRHtKNngkdXEeobR76b53LETtpyT"))
        assertTrue(texts(recycler).contains("0x52908400098527886E0F7030069857D2E4169EE7"))
    }

    @Test
    fun upgradeNowDownloadsTheOfferedFile() {
        // The server offers 9.9.9, and the queue is cleared so that the next started intent is the
        // install intent after the download.
        server.setLatestVersion("9.9.9")
        val settings = openSettings()
        shadowOf(app).clearNextStartedActivities()
        settings.findViewById<View>(R.id.setting_check_update).performClick()
        var offer: AlertDialog? = null
        waitFor("the offer") { offer = ShadowDialog.getLatestDialog() as? AlertDialog; offer?.isShowing == true }
        offer!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val install = nextScreen()
        // The install intent's data path points at the downloaded file.
        val file = File(install.data!!.path!!)
        println("立即升级 downloaded ${file.name} (${file.length()} bytes) and hands it to ${install.type}")
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The file is opened as a zip whose version.txt must hold the offered version.
        ZipFile(file).use { assertEquals("9.9.9", it.getInputStream(it.getEntry("version.txt")).readBytes().decodeToString()) }
    }

    @Test
    fun coldWalletEntryOpensThePluginScreen() {
        val main = open(MainActivity::class.java)
        val mine = mineTab(main)
        // With both permissions granted beforehand, the entry starts the plugin screen directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        mine.binding.itemColdWallet.performClick()
        val intent = nextScreen()
        val plugin = open(ColdHomeActivity::class.java, intent)
        println("cold wallet opens ${intent.component!!.flattenToShortString()}: ${texts(plugin.window.decorView)}")
        assertEquals("com.coldlar.sdk", intent.component!!.packageName)
    }

    @Test
    fun coldWalletWithTheCameraRefusedSaysWhy() {
        val main = open(MainActivity::class.java)
        val mine = mineTab(main)
        mine.binding.itemColdWallet.performClick()
        // The tap triggers the permission request, which is captured so its code and permissions
        // can be answered below.
        val request = shadowOf(main).lastRequestedPermission
        shadowOf(app).clearNextStartedActivities()
        // Storage allowed but the camera refused: the cold wallet can't open, and the user is told why.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Results follow the order of the request, storage then camera; refusing only the camera
        // is enough to show the toast and start nothing.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        println("storage allowed, camera refused: ${ShadowToast.getTextOfLatestToast()}")
        assertEquals(app.getString(R.string.mine_prompt_permission_denied), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun mineEntriesAskForWhatTheyNeedFirst() {
        val main = open(MainActivity::class.java)
        val mine = mineTab(main)
        shadowOf(app).clearNextStartedActivities()
        // Without a local wallet the address book is not opened.
        mine.binding.itemContactsAddresses.performClick()
        assertEquals(app.getString(R.string.mine_pls_create_wallet), ShadowToast.getTextOfLatestToast())
        // Without storage and camera permissions the cold wallet asks for them; refused, it says why.
        mine.binding.itemColdWallet.performClick()
        // Under Robolectric, the permission request shows up as a started activity with the
        // platform's REQUEST_PERMISSIONS action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(app).nextStartedActivity.action)
        val request = shadowOf(main).lastRequestedPermission
        // Storage and camera are requested in this order, which is the order the results passed
        // below follow.
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA), request.requestedPermissions.toList())
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        println("refused permissions show: ${ShadowToast.getTextOfLatestToast()}")
        assertEquals(app.getString(R.string.mine_prompt_permission_denied), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
