/*
 * Drives the identity-verification (KYC) flows through the app's own screens under Robolectric,
 * using the base class's open, start, nextScreen, waitFor and text helpers. Most tests log in,
 * move from screen to screen by finding buttons, fields and labels by their visible text, and then
 * check both the screen and AccountInfoLiveData. The private view walkers all search the tree
 * depth-first, so "first" means the first match in layout order. Some tests set the level directly
 * through KYCApi instead of the screens, and the last two check the level arithmetic and ID-number
 * rules without any network.
 */
package com.dalsatix.wallet.android.features.kyc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.bilibili.boxing_impl.ui.BoxingActivity
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.ScreenTest
import com.dalsatix.wallet.android.data.model.AccountInfo
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.EosManagerModel
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.features.center.transaction.send.CenterSendActivity
import com.dalsatix.wallet.android.features.eos.pay.CloudAccountManagerActivity
import com.dalsatix.wallet.android.features.main.MainActivity
import com.dalsatix.wallet.android.features.main.asset.AssetFragment
import com.dalsatix.wallet.kyc.IdentityInfoActivity
import com.dalsatix.wallet.kyc.IdentityInfoUI
import com.dalsatix.wallet.kyc.KYCApi
import com.dalsatix.wallet.kyc.KYCIdCardLiveData
import com.dalsatix.wallet.kyc.KycFaceExampleActivity
import com.dalsatix.wallet.kyc.KycMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream

/** Identity verification (KYC) jobs, driven through the screens against the backend stand-in. */
class KycJobsTest : ScreenTest() {

    @Before
    fun setUp() {
        // Each test starts from the base class's logged-out state; tests that need an account call
        // logIn themselves.
        loggedOut()
        routeFromThisApp()
    }

    /**
     * Collects every text under the content root so a waitFor condition can look for a status
     * string anywhere on the screen; Buttons and EditTexts are TextViews, so their labels and
     * input are included.
     */
    private fun status(screen: KycMainActivity) = screen.findViewById<ViewGroup>(android.R.id.content).texts()

    /**
     * A ViewGroup contributes its children's texts in child order, a TextView its own text even
     * when empty, and any other view nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        is TextView -> listOf(text.toString())
        else -> emptyList()
    }

    /**
     * Only descendants are searched, never the receiver itself. fail throws AssertionError, so the
     * cast to Nothing is never evaluated; it only gives the elvis branch a type that fits Button.
     */
    private fun View.button(textId: Int): Button = (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).buttonOrNull(textId) } }
        ?: fail("no button ${text(textId)}") as Nothing

    /**
     * Matches the exact resolved string; a Button is not a ViewGroup here, so a non-matching
     * Button ends that branch.
     */
    private fun View.buttonOrNull(textId: Int): Button? = when (this) {
        is Button -> if (text.toString() == text(textId)) this else null
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).buttonOrNull(textId) }
        else -> null
    }

    private fun content(screen: Activity): View = screen.findViewById(android.R.id.content)

    /** The identity screen's name and ID number fields, in screen order. */
    private fun fields(screen: IdentityInfoActivity): List<EditText> {
        // Layout order is what lets the tests destructure the result as name then ID number; fewer
        // than two fields would make the destructuring throw.
        fun View.edits(): List<EditText> = when (this) {
            is EditText -> listOf(this)
            is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).edits() }
            else -> emptyList()
        }
        return content(screen).edits()
    }

    /** The main screen's cloud wallet, opened from the asset tab's wallet list (as PaymentJobsTest does). */
    private fun cloudWallet(mainIntent: Intent): AssetFragment {
        val wallets = open(MainActivity::class.java, mainIntent).homeFragment!!
        var row: View? = null
        // Repeats until the wallet list has a child whose texts include the cloud wallet title,
        // since the list is not filled at once.
        waitFor("the cloud wallet row") {
            val rows = wallets.view?.findViewById<ViewGroup>(R.id.layout_wallets)
            row = rows?.let { r -> (0 until r.childCount).map { r.getChildAt(it) }.firstOrNull { text(R.string.cloud_wallet_title) in it.texts() } }
            row != null
        }
        (if (row!!.hasOnClickListeners()) row!! else (row as ViewGroup).getChildAt(0)).performClick()
        var asset: AssetFragment? = null
        // The asset fragment lives in the wallet fragment's child fragment manager and is returned
        // only once its view exists.
        waitFor("the cloud wallet") { asset = wallets.childFragmentManager.findFragmentById(R.id.layout_asset) as? AssetFragment; asset?.view != null }
        return asset!!
    }

    @Test
    fun levelOneFromTheCloudAccountScreenIsFollowedEverywhere() {
        val mainIntent = logIn()
        // As the asset screen opens it.
        val cloud = start(CloudAccountManagerActivity::class.java, Intent(app, CloudAccountManagerActivity::class.java).putExtra("eosAccessCNY", EosManagerModel("******", "0.00")))
        // Before any level is passed, the cloud account screen's KYC item shows the tag2 text.
        waitFor("the KYC item") { cloud.get().binding.itemKycLevel.rightTextView.text.toString() == text(R.string.mine_kyc_level_tag2) }
        // Without a passed level, tapping send shows a dialog instead of starting a screen, which
        // the null next activity confirms.
        val send = cloudWallet(mainIntent).requireView().findViewById<View>(R.id.layout_send)
        send.performClick()
        waitFor("the KYC dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().dismiss()
        assertNull(shadowOf(app).nextStartedActivity)

        cloud.get().binding.itemKycLevel.performClick()
        val kyc = start(KycMainActivity::class.java, nextScreen())
        waitFor("the KYC state") { status(kyc.get()).contains(text(R.string.kyc_status_none)) }
        System.err.println("KYC screen: " + status(kyc.get()))
        content(kyc.get()).button(R.string.kyc_go_verify).performClick()
        // Both screens are stopped so that restart().start().resume() later takes them through the
        // lifecycle again, and the waits afterwards see them show the new level.
        kyc.pause().stop()
        cloud.pause().stop()
        val identity = open(IdentityInfoActivity::class.java, nextScreen())
        val (name, idNum) = fields(identity)
        name.setText("Zhang San")
        // An 18-character number ending in X is one of the forms the commit button accepts.
        idNum.setText("11010519491231002X")
        val commit = content(identity).button(R.string.base_commit)
        waitFor("the commit button") { commit.isEnabled }
        commit.performClick()
        // The identity screen finishing is taken as the level 1 submission having completed.
        waitFor("the level 1 submission") { identity.isFinishing }

        kyc.restart().start().resume()
        waitFor("the KYC state again") { status(kyc.get()).contains(text(R.string.kyc_status_level1)) }
        System.err.println("KYC screen after level 1: " + status(kyc.get()))
        cloud.restart().start().resume()
        // The passed level is shown as the tag text with "1" appended.
        waitFor("the KYC item again") { cloud.get().binding.itemKycLevel.rightTextView.text.toString() == text(R.string.mine_kyc_level_tag) + "1" }
        send.performClick()
        // The same send view as before now starts the send screen.
        assertEquals(CenterSendActivity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun wrongIdNumberAndMissingPhotoGiveTheCodesMessages() {
        logIn()
        val identity = open(IdentityInfoActivity::class.java)
        val (name, idNum) = fields(identity)
        val commit = content(identity).button(R.string.base_commit)
        idNum.setText("11010519491231002")
        // Gives the main looper 500 ms, so a delayed check would have run before the button is
        // found still disabled for the 17-digit number.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertFalse(commit.isEnabled)
        idNum.setText("11010519491231002X")
        waitFor("the commit button") { commit.isEnabled }
        // A valid ID number alone enables commit, but with the name empty the screen shows the
        // full-info prompt inline and stays open.
        commit.performClick()
        assertTrue(content(identity).texts().contains(text(R.string.kyc_err_prompt_full_info)))
        assertFalse(identity.isFinishing)
        assertEquals("", name.text.toString())

        // Sets level one directly; ignoreElements().blockingAwait() waits for the call to finish
        // and discards what it emits.
        KYCApi.certifyOne(true, "Zhang San", "11010519491231002X").ignoreElements().blockingAwait()
        val kyc = open(KycMainActivity::class.java)
        waitFor("the KYC state") { status(kyc).contains(text(R.string.kyc_status_level1)) }
        // Committing level two with no photos only shows the toast and leaves kycTwo at 0.
        content(kyc).button(R.string.base_commit).performClick()
        assertEquals(text(R.string.kyc_err_prompt_full_info), ShadowToast.getTextOfLatestToast())
        assertEquals(0, AccountInfoLiveData.value!!.kycTwo)
    }

    /** Taps a photo box, picks an image in the Boxing picker (the system picker answers with a content uri) and hands it back. */
    private fun pickPhoto(kyc: KycMainActivity, label: Int, bytes: ByteArray) {
        // The tap target is the first child of the layout that holds the photo's label.
        val box = content(kyc).findViewWithText(text(label)).parent as ViewGroup
        box.getChildAt(0).performClick()
        // The request is kept so its intent can be matched when the result is delivered back to
        // the KYC screen.
        val request = shadowOf(kyc).nextStartedActivityForResult
        val picker = open(BoxingActivity::class.java, request.intent)
        // The uri path includes the label's resource id, so the three picks use different uris and
        // each gets its own registered bytes.
        val uri = Uri.parse("content://media/external/images/" + label)
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        // Answers the picker's own request with the content uri; the picker then finishes, and its
        // result code and intent are forwarded as the answer to the KYC screen's request.
        shadowOf(picker).receiveResult(shadowOf(picker).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        assertTrue(picker.isFinishing)
        shadowOf(kyc).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun View.findViewWithText(wanted: String): View = when {
        this is TextView && text.toString() == wanted -> this
        // A child subtree that throws becomes null through runCatching, so NoSuchElementException
        // escapes only when nothing under this view matches.
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { runCatching { getChildAt(it).findViewWithText(wanted) }.getOrNull() }
            ?: throw NoSuchElementException(wanted)
        else -> throw NoSuchElementException(wanted)
    }

    @Test
    fun levelTwoUploadsThePickedPhotosAndPasses() {
        // The splash loads the backend's settings, where the uploads go among them.
        (app as ChainApp).getApplicationComponent().getWalletManager().loginStatus().blockingFirst()
        logIn()
        KYCApi.certifyOne(true, "Zhang San", "110105194912310021").ignoreElements().blockingAwait()
        val kyc = open(KycMainActivity::class.java)
        waitFor("the KYC state") { status(kyc).contains(text(R.string.kyc_status_level1)) }
        // The example screen is opened on top, yet the KYC screen's views are still read directly
        // afterwards.
        content(kyc).findViewWithText(text(R.string.kyc_show_example)).performClick()
        open(KycFaceExampleActivity::class.java, nextScreen())
        assertTrue(status(kyc).contains(text(R.string.kyc_photos_prompt)))
        pickPhoto(kyc, R.string.kyc_photo_front, byteArrayOf(1, 2, 3))
        pickPhoto(kyc, R.string.kyc_photo_back, byteArrayOf(4, 5, 6))
        pickPhoto(kyc, R.string.kyc_photo_head, byteArrayOf(7, 8, 9))
        // Waits until all three photos are uploaded and the ready prompt shows.
        waitFor("the uploads") { status(kyc).contains(text(R.string.kyc_photos_ready)) }
        // The urls the screen hands on answer the picked photos' bytes.
        val urls = (KycMainActivity::class.java.getDeclaredField("idCard").apply { isAccessible = true }.get(kyc) as KYCIdCardLiveData).value!!.values
        val stored = urls.map { java.net.URL(it).readBytes().toList() }
        System.err.println("uploaded photos at $urls: $stored")
        // Compared as sets because map value order is not fixed; with three distinct byte lists,
        // the size check makes each photo appear exactly once.
        assertEquals(setOf(listOf<Byte>(1, 2, 3), listOf<Byte>(4, 5, 6), listOf<Byte>(7, 8, 9)), stored.toSet())
        assertEquals(3, stored.size)

        content(kyc).button(R.string.base_commit).performClick()
        waitFor("the level 2 state") { status(kyc).contains(text(R.string.kyc_status_level2)) }
        assertEquals(text(R.string.kyc_two_commit_success), ShadowToast.getTextOfLatestToast())
        System.err.println("KYC screen after level 2: " + status(kyc))
        // The account updates asynchronously; kycTwo becomes 1 once level two has passed.
        waitFor("the account") { AccountInfoLiveData.value!!.kycTwo == 1 }
        assertEquals("KYC2", AccountInfoLiveData.value!!.kycLevelDesc())
    }

    /** kycOne/kycTwo as api/cuser/info sends them: 0 none, 1 passed, 2 in review, 3 rejected. */
    @Test
    fun accountInfoLevelsCountOnlyAPassedLevel() {
        val none = AccountInfo(withdrawLevel = "1", kycOne = 0, kycTwo = 0)
        // Worked through the assertions: kycLevel returns kycOne as sent, so an in-review 2 stays
        // 2, while kycOTCLevel counts only passed levels, giving 0, 1 or 2.
        assertEquals(listOf(0, 0, "1"), listOf(none.kycLevel(), none.kycOTCLevel(), none.kycLevelFormat()))
        val inReview = AccountInfo(withdrawLevel = "1", kycOne = 2, kycTwo = 0)
        assertEquals(listOf(2, 0, "2"), listOf(inReview.kycLevel(), inReview.kycOTCLevel(), inReview.kycLevelFormat()))
        val one = AccountInfo(withdrawLevel = "1", kycOne = 1, kycTwo = 0)
        assertEquals(listOf(1, 1, "2", "KYC1"), listOf(one.kycLevel(), one.kycOTCLevel(), one.kycLevelFormat(), one.kycLevelDesc()))
        val two = AccountInfo(withdrawLevel = "2", kycOne = 1, kycTwo = 1)
        assertEquals(listOf(1, 2, "KYC2"), listOf(two.kycLevel(), two.kycOTCLevel(), two.kycLevelDesc()))
        // When both levels are null, the description falls back to the tag2 text.
        assertEquals(text(R.string.mine_kyc_level_tag2), AccountInfo(kycOne = null, kycTwo = null).kycLevelDesc())
    }

    /** Mainland ID numbers: 15 digits, or 17 digits and a digit or X (either case); other areas take any number. */
    @Test
    fun areaIdRulesFollowTheChosenArea() {
        val ui = IdentityInfoUI()
        // Accepted forms are 15 digits and 18 characters ending in a digit, X or x; 17 or 19
        // characters, a trailing Y or a leading X are refused.
        assertTrue(listOf("110105491231002", "110105194912310021", "11010519491231002X", "11010519491231002x").all { ui.isValidIdNumber(it) })
        assertFalse(listOf("11010519491231002", "1101051949123100211", "11010519491231002Y", "X10105194912310021").any { ui.isValidIdNumber(it) })
        // With the Chinese-ID rule off, letters are accepted as well.
        ui.isChineseId = false
        assertTrue(ui.isValidIdNumber("E12345678"))

        val identity = open(IdentityInfoActivity::class.java)
        // The identity screen starts on the China area; after another area is chosen, the other-ID
        // label appears exactly once.
        assertTrue(identity.isChinaArea(text(R.string.kyc_mine_bind_china)))
        identity.showArea("Japan")
        assertFalse(identity.isChinaArea("Japan"))
        assertEquals(listOf(text(R.string.kyc_auth_otherid)), content(identity).texts().filter { it == text(R.string.kyc_auth_otherid) })
    }
}
