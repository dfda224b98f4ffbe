/*
 * Drives the EOS wallet through the real screens: importing an account by a key generated in the
 * test, creating an account name, and adding a token from search. It also covers the resource and
 * account manager screens, and sending EOS. Accounts and balances are set up and read on server
 * with Eos.openAccount and Eos.balance. The app's side is checked through the screens, ApiUtils,
 * and the single stored account row, whose accountInfo JSON holds the keys encrypted under the
 * password. The helpers build on one another: importAccount keeps the account, openEosAssets finds
 * the wallet row and waits for the balance, and openSend continues from there to the send screen.
 * The last test bypasses the send screen and signs a prepared transaction directly, to see which
 * signatures are taken.
 */
package com.dalsatix.wallet.android.features.eos

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.ScreenTest
import com.dalsatix.wallet.android.data.model.AccountInfoBean
import com.dalsatix.wallet.android.data.model.EosManagerModel
import com.dalsatix.wallet.android.features.eos.coin.EosCoinsManageActivity
import com.dalsatix.wallet.android.features.eos.pay.EosAccountActivity
import com.dalsatix.wallet.android.features.eos.search.EosSearchCoinActivity
import com.dalsatix.wallet.android.features.eos.pay.EosAccountManagerActivity
import com.dalsatix.wallet.android.features.eos.resource.ResourceMainActivity
import com.dalsatix.wallet.android.features.eos_v2.EosImportActivity
import com.dalsatix.wallet.android.features.main.MainActivity
import com.dalsatix.wallet.android.features.main.eos.EOSAssetFragment
import com.dalsatix.wallet.android.features.password.PasswordSettingActivity
import com.dalsatix.wallet.android.data.remote.LocalApi
import com.dalsatix.wallet.android.features.eos.transaction.send.SendActivity
import com.dalsatix.wallet.android.features.transaction.send.PendingTransaction
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.api.CmdException
import android.support.v7.widget.RecyclerView
import com.quavilio.pocketeos.blockchain.cypto.digest.Sha256
import com.quavilio.pocketeos.blockchain.cypto.ec.EcDsa
import org.bitcoinj.core.Utils
import java.math.BigInteger
import com.google.gson.Gson
import com.quavilio.pocketeos.blockchain.cypto.ec.EosPrivateKey
import com.quavilio.pocketeos.utils.EncryptUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.Eos

/** The EOS wallet's jobs, driven through the screens against the backend stand-in. */
class EosJobsTest : ScreenTest() {

    /**
     * Used both to keep an imported account and to send; "999999" serves as the wrong password.
     */
    private val password = "246810"

    @Before
    fun setUp() {
        // Resets the EOS, account and cloud tokens held by ApiUtils before each test.
        ApiUtils.setEosToken("")
        ApiUtils.setToken("")
        ApiUtils.setCloudToken("")
        routeFromThisApp()
    }

    /** The texts shown under a view, in layout order. */
    private fun texts(view: View): List<String> = when {
        // Hidden views and everything under them are left out, while blank TextViews still count.
        // A search result row can therefore yield an empty string as its third text.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun typeOnImport(screen: EosImportActivity, key: String, name: String) {
        // The key goes into the first field and the account name into the confirm field.
        screen.binding.editPasswordInputCreate.setText(key)
        screen.binding.editPasswordInputCreateConfirm.setText(name)
        tapGuard()
        screen.binding.btnCreate.performClick()
    }

    /** Imports the account by its key on the import screen and keeps it under the password. */
    private fun importAccount(key: EosPrivateKey, name: String) {
        typeOnImport(open(EosImportActivity::class.java), key.toString(), name)
        val setting = open(PasswordSettingActivity::class.java, nextScreen())
        // The password screen's fields are found by position under its content view: two EditTexts
        // for the password and its repeat, then the button that keeps the account.
        val fields = (setting.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
        (fields.getChildAt(0) as EditText).setText(password)
        (fields.getChildAt(1) as EditText).setText(password)
        fields.getChildAt(2).performClick()
        waitFor("the account kept") { setting.isFinishing }
        assertEquals(app.getString(R.string.password_saved), ShadowToast.getTextOfLatestToast())
    }

    /** The wallet tab's row of the EOS wallet opens its asset screen, which shows the amount. */
    private fun openEosAssets(amount: String): EOSAssetFragment {
        val main = open(MainActivity::class.java)
        var row: View? = null
        waitFor("the EOS row") {
            // Takes the first touchable view whose texts include the EOS wallet title; the wait
            // covers the tab loading.
            row = main.window.decorView.touchables.firstOrNull { texts(it).contains(main.getString(R.string.eos_wallet_title)) }
            row != null
        }
        println("wallet tab shows: ${texts(main.window.decorView)}")
        row!!.performClick()
        var asset: EOSAssetFragment? = null
        waitFor("the EOS asset screen") {
            // Searches the child fragment managers of every top-level fragment for the asset
            // fragment. The wait ends only once the amount shows, such as "10.0000" for an account
            // opened with "10".
            asset = main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<EOSAssetFragment>().firstOrNull()
            asset?.view?.let { texts(it).contains(amount) } == true
        }
        return asset!!
    }

    /** The EOS row of the asset screen opens the send screen. */
    private fun openSend(amount: String): SendActivity {
        val asset = openEosAssets(amount)
        tapGuard()
        // The first row of the asset list is the one tapped to reach the send screen.
        asset.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        return open(SendActivity::class.java, nextScreen())
    }

    private fun send(screen: SendActivity, to: String, amount: String, password: String) {
        screen.findViewById<EditText>(R.id.et_account).setText(to)
        screen.findViewById<EditText>(R.id.et_amount).setText(amount)
        screen.findViewById<EditText>(R.id.et_password).setText(password)
        tapGuard()
        screen.findViewById<View>(R.id.btn_send).performClick()
    }

    private fun available(screen: SendActivity) = screen.findViewById<TextView>(R.id.tv_balance).text.toString()

    /**
     * single() demands exactly one stored EOS account; its accountInfo string is parsed as an
     * AccountInfoBean.
     */
    private fun storedBean(): AccountInfoBean =
        Gson().fromJson(app.getApplicationComponent().getChainDB().eosAccountDao().getAll().single().accountInfo, AccountInfoBean::class.java)

    @Test
    fun importingAKeyMadeInTheRunGivesTheEosWalletShownInItsAssetScreen() {
        val key = EosPrivateKey()
        // The account is opened on server with the fresh key's public key and a balance of "10",
        // so the import can match the key to the account.
        Eos.openAccount(server, "alicewallet1", key.publicKey.toString(), "10")
        importAccount(key, "alicewallet1")

        assertTrue(ApiUtils.hasEosWallet())
        val bean = storedBean()
        assertEquals("alicewallet1", bean.account_name)
        // One key serves as both owner and active key. Both stored private keys must decrypt under
        // the password back to the key's text.
        assertEquals(key.publicKey.toString(), bean.account_owner_public_key)
        assertEquals(key.publicKey.toString(), bean.account_active_public_key)
        assertEquals(key.toString(), EncryptUtil.decrypt(bean.account_active_private_key, password))
        assertEquals(key.toString(), EncryptUtil.decrypt(bean.account_owner_private_key, password))

        // The balance of "10" is shown with four decimals.
        val asset = openEosAssets("10.0000")
        println("EOS asset screen shows: ${texts(asset.requireView())}")
        assertTrue(texts(asset.requireView()).contains("EOS"))
    }

    /** With only the EOS wallet, "+", manage coins, search: the token found is added and the asset screen shows it. */
    @Test
    fun theEosWalletAloneFindsAndAddsATokenThatItsAssetScreenShows() {
        val key = EosPrivateKey()
        Eos.openAccount(server, "alicewallet1", key.publicKey.toString(), "10")
        importAccount(key, "alicewallet1")
        val asset = openEosAssets("10.0000")
        asset.requireView().findViewById<View>(R.id.iv_add).performClick()
        open(EosCoinsManageActivity::class.java, nextScreen()).findViewById<View>(R.id.search_layout).performClick()
        val search = open(EosSearchCoinActivity::class.java, nextScreen())
        search.findViewById<EditText>(R.id.et_search).apply { setText("US") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.findViewById<RecyclerView>(R.id.recyclerview)
        // Searching "US" must return exactly one row: the symbol, the name, and an empty status
        // text.
        waitFor("the token found") { results.childCount == 1 && texts(results.getChildAt(0)) == listOf("USDT", "Tether", "") }
        results.getChildAt(0).performClick()
        // Tapping the row adds the token, and its status text becomes search_coin_added.
        waitFor("the token added") { texts(results.getChildAt(0)) == listOf("USDT", "Tether", search.getString(R.string.search_coin_added)) }

        // Pausing and resuming the main screen sends it through resume again; afterwards the asset
        // screen must list USDT.
        screens.first { it.get() is MainActivity }.pause().resume()
        waitFor("the token on the asset screen") { texts(asset.requireView()).contains("USDT") }
        println("EOS asset screen shows: ${texts(asset.requireView())}")
    }

    @Test
    fun aNewAccountNameIsCreatedOnTheBackendAndATakenOrBadNameGivesItsMessage() {
        val create = open(EosAccountActivity::class.java)
        create.binding.editPasswordInputCreate.setText("bobaccount12")
        create.binding.btnCreate.performClick()
        val next = nextScreen()
        // A free name leads to the password screen, with from_restore set to 5 and the name as
        // user_name, and the create screen finishes.
        assertEquals(PasswordSettingActivity::class.java.name, next.component!!.className)
        assertEquals(5, next.getIntExtra("from_restore", 0))
        assertEquals("bobaccount12", next.getStringExtra("user_name"))
        assertTrue(create.isFinishing)

        val again = open(EosAccountActivity::class.java)
        again.binding.editPasswordInputCreate.setText("bobaccount12")
        again.binding.btnCreate.performClick()
        // A second try with the same name gets the taken message in the description text instead
        // of moving on.
        waitFor("the taken message") { again.binding.tvPrivateKeyDisc.text.toString() == "EOS account name already taken" }
        println("taken name shows: ${again.binding.tvPrivateKeyDisc.text}")

        again.binding.editPasswordInputCreate.setText("Bob")
        again.binding.btnCreate.performClick()
        // The tips for a bad name such as "Bob" are checked right after idling the main looper,
        // with no waitFor, and the screen stays open.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(again.window.decorView).contains(again.getString(R.string.eos_import_eos_name_tips)))
        assertFalse(again.isFinishing)
    }

    /** A second import replaces the first account; the screens show the one kept. */
    @Test
    fun resourcesAndAccountManagerShowTheImportedAccount() {
        val first = EosPrivateKey()
        Eos.openAccount(server, "erinwallet12", first.publicKey.toString(), "1")
        importAccount(first, "erinwallet12")
        val key = EosPrivateKey()
        Eos.openAccount(server, "carolwallet1", key.publicKey.toString(), "3")
        importAccount(key, "carolwallet1")
        // single() in storedBean shows that the second import replaced the first rather than
        // adding a row.
        assertEquals("carolwallet1", storedBean().account_name)

        val resources = open(ResourceMainActivity::class.java)
        assertEquals("carolwallet1", resources.findViewById<TextView>(R.id.tv_account).text.toString())
        // Both key rows show the kept account's public key through their format strings.
        assertEquals(resources.getString(R.string.eos_owner_key, key.publicKey.toString()), resources.findViewById<TextView>(R.id.tv_owner_key).text.toString())
        assertEquals(resources.getString(R.string.eos_active_key, key.publicKey.toString()), resources.findViewById<TextView>(R.id.tv_active_key).text.toString())
        println("resources screen shows: ${texts(resources.window.decorView)}")

        val manager = open(EosAccountManagerActivity::class.java,
                Intent(app, EosAccountManagerActivity::class.java).putExtra("eosAccessCNY", EosManagerModel("3", "2.25")))
        assertEquals("carolwallet1", manager.findViewById<TextView>(R.id.tv_account).text.toString())
        assertEquals(View.VISIBLE, manager.findViewById<View>(R.id.item_resource).visibility)
        assertEquals(View.GONE, manager.findViewById<View>(R.id.item_import).visibility)
        println("account manager shows: ${texts(manager.window.decorView)}")
    }

    /** Key parsing: a malformed key, a key that is not the account's and a bad name each give their message; nothing is kept. */
    @Test
    fun importRefusesAMalformedKeyAForeignKeyAndABadName() {
        val key = EosPrivateKey()
        Eos.openAccount(server, "davewallet12", key.publicKey.toString(), "1")
        val screen = open(EosImportActivity::class.java)

        // Only the last character changes: to "x", or to "y" if it already is "x", so the key
        // always differs from a valid one. Its message is checked without waiting.
        typeOnImport(screen, key.toString().let { it.dropLast(1) + (if (it.last() == 'x') "y" else "x") }, "davewallet12")
        assertTrue(texts(screen.window.decorView).contains(screen.getString(R.string.eos_private_key_error_tips)))

        // A well-formed key of a different account gets a message back from the server, hence the
        // wait.
        typeOnImport(screen, EosPrivateKey().toString(), "davewallet12")
        waitFor("the backend's answer") { texts(screen.window.decorView).contains("the key does not belong to this EOS account") }

        // The right key with a bad name gets the name tips.
        typeOnImport(screen, key.toString(), "Dave")
        waitFor("the name's message") { texts(screen.window.decorView).contains(screen.getString(R.string.eos_import_eos_name_tips)) }

        assertFalse(screen.isFinishing)
        // After all three attempts, no EOS wallet is flagged and no account row is stored.
        assertFalse(ApiUtils.hasEosWallet())
        assertTrue(app.getApplicationComponent().getChainDB().eosAccountDao().getAll().isEmpty())
        println("import messages: ${screen.getString(R.string.eos_private_key_error_tips)} / the key does not belong to this EOS account / ${screen.getString(R.string.eos_import_eos_name_tips)}")
    }

    @Test
    fun transferringOneEosMovesItToASecondAccount() {
        val key = EosPrivateKey()
        Eos.openAccount(server, "alicewallet1", key.publicKey.toString(), "10")
        Eos.openAccount(server, "bobwallet123", EosPrivateKey().publicKey.toString(), "0")
        importAccount(key, "alicewallet1")
        val screen = openSend("10.0000")
        // The available balance reads "10", in EOS rather than smallest units.
        assertEquals(screen.getString(R.string.center_coin_available, "10"), available(screen))
        println("send screen shows: ${available(screen)}")

        send(screen, "bobwallet123", "1", password)
        waitFor("the transfer") { screen.isFinishing }
        assertEquals(screen.getString(R.string.center_send_success), ShadowToast.getTextOfLatestToast())
        // Worked: 10 minus 1 leaves "9.0000" on the sender, and the receiver opened with "0" ends
        // with "1.0000".
        assertEquals("9.0000", Eos.balance(server, "alicewallet1"))
        assertEquals("1.0000", Eos.balance(server, "bobwallet123"))
        println("after the transfer: alicewallet1 ${Eos.balance(server, "alicewallet1")} EOS, bobwallet123 ${Eos.balance(server, "bobwallet123")} EOS")
    }

    /**
     * The send screen shows and checks the balance in EOS, not in its smallest units; the backend
     * moves EOS only for a signature by the account's own key (the signing round trip).
     */
    @Test
    fun sendChecksTheBalanceInEosAndOnlyTheAccountKeysSignatureMovesIt() {
        val key = EosPrivateKey()
        Eos.openAccount(server, "alicewallet1", key.publicKey.toString(), "10")
        Eos.openAccount(server, "bobwallet123", EosPrivateKey().publicKey.toString(), "0")
        importAccount(key, "alicewallet1")
        val screen = openSend("10.0000")

        // 10.0001 is one ten-thousandth over the 10 available, and the toast is checked at once,
        // with no wait.
        send(screen, "bobwallet123", "10.0001", password)
        assertEquals(screen.getString(R.string.insufficient_funds), ShadowToast.getTextOfLatestToast())
        // The amount fits but the password is wrong, so the balance must stay "10.0000".
        send(screen, "bobwallet123", "10", "999999")
        waitFor("the wrong password") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.send_password_error) }
        assertEquals("10.0000", Eos.balance(server, "alicewallet1"))

        val tx = PendingTransaction().apply {
            balanceCoin = app.getApplicationComponent().getEOSManager().getCoinBySymbol("EOS")
            receivingAddress = "bobwallet123"
            // bigIntAmount is in smallest units: 5000 moves 0.5 EOS below, so one EOS is 10000
            // units.
            bigIntAmount = BigInteger("5000")
        }
        val pre = LocalApi.prepareTransaction(tx).blockingFirst()
        // Decodes the single hex string to sign, wraps the bytes with Sha256.from, and signs them
        // with EcDsa under the given key.
        fun signature(by: EosPrivateKey) = EcDsa.sign(Sha256.from(Utils.HEX.decode(pre.tosign!!.single())), by).toString()
        try {
            // The same unsigned_tx_id is used twice: after the foreign signature is refused, the
            // prepared transaction can still be published with the account's own key.
            LocalApi.publishTransaction("EOS", pre.unsigned_tx_id, signature(EosPrivateKey()), "").blockingFirst()
            fail("a foreign key's signature was taken")
        } catch (e: CmdException) {
            assertEquals("bad signature", e.message)
        }
        LocalApi.publishTransaction("EOS", pre.unsigned_tx_id, signature(key), "").blockingFirst()
        // Worked: 10.0000 minus 0.5000 leaves 9.5000, and the receiver gains 0.5000.
        assertEquals("9.5000", Eos.balance(server, "alicewallet1"))
        assertEquals("0.5000", Eos.balance(server, "bobwallet123"))
    }
}
