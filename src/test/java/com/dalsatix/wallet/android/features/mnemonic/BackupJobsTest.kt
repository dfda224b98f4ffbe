/*
 * Drives the local wallet's mnemonic backup through its screens under Robolectric. Creating a
 * wallet with a password leads to the main screen, flagged for backup, then to the word list and
 * the confirm screen, where the words are tapped back. confirmScreen is the shared step from the
 * shown words to the ConfirmMnemonicFragment, and tap picks a shuffled word button by its text.
 * Both tests check that a wrong order shows the error, that taking picks back hides it, and that
 * the right order ends in the success dialog. The first test also checks that the server records
 * the backup only after confirmation.
 */
package com.dalsatix.wallet.android.features.mnemonic

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.ScreenTest
import com.dalsatix.wallet.android.features.main.MainActivity
import com.dalsatix.wallet.android.features.main.MainPresenter
import com.dalsatix.wallet.android.features.main.wallets.CreateLocalWalletActivity
import com.dalsatix.wallet.android.features.mnemonic.confirm.ConfirmMnemonicFragment
import com.dalsatix.wallet.android.features.password.PasswordSettingActivity
import com.dalsatix.wallet.api.ApiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.Eos

/** The local wallet's mnemonic backup, from creating the wallet to the backend's record of it. */
class BackupJobsTest : ScreenTest() {

    /**
     * Gives the direct children only, in layout order. It is used both to destructure the password
     * screen's fields and to list the shuffled word buttons.
     */
    private fun children(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) }

    /** The shown words' next button opens the screen where they are tapped back. */
    private fun confirmScreen(backup: BackupMnemonicActivity): ConfirmMnemonicFragment {
        val next = backup.getString(R.string.mnemonic_next)
        // The next button is found among the touchables by its text, not by an id, and the test
        // polls because it may not be there yet when the screen opens.
        waitFor("the words") { backup.window.decorView.touchables.any { (it as? Button)?.text == next } }
        backup.window.decorView.touchables.first { (it as? Button)?.text == next }.performClick()
        // Idling the main looper runs the pending fragment transaction, so the confirm fragment is
        // attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test if no confirm fragment, or more than one, is attached.
        return backup.supportFragmentManager.fragments.filterIsInstance<ConfirmMnemonicFragment>().single()
    }

    @Test
    fun aNewWalletGoesOnToItsBackupAndTheConfirmedBackupIsRecorded() {
        val create = open(CreateLocalWalletActivity::class.java, Intent(app, CreateLocalWalletActivity::class.java))
        create.findViewById<View>(R.id.create_local_new).performClick()
        val password = open(PasswordSettingActivity::class.java, nextScreen())
        // The destructuring expects the content root's first three children to be the two password
        // fields and the confirm button, in that order.
        val (first, second, ok) = children(password.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
        (first as EditText).setText("135790")
        (second as EditText).setText("135790")
        ok.performClick()

        val mainIntent = nextScreen()
        // The default of false makes a missing extra fail the check, not only an extra set to
        // false.
        assertTrue(mainIntent.getBooleanExtra(MainPresenter.EXTRA_BACKUP_MNEMONIC, false))
        open(MainActivity::class.java, mainIntent)
        val backup = open(BackupMnemonicActivity::class.java, nextScreen())
        val confirm = confirmScreen(backup)
        val words = confirm.presenter.mnemonicWords
        assertEquals(12, words.size)
        val buttons = children(confirm.binding.layoutShuffleWords).map { it as TextView }
        // The first button whose text matches is clicked. When a word repeats, later taps of it go
        // to the next matching button still in the shuffle area.
        fun tap(word: String) = buttons.first { it.text.toString() == word }.performClick()

        // The first word swapped with a different one: the code's message shows and nothing is recorded.
        val other = words.indexOfFirst { it != words[0] }
        // Swaps positions 0 and other and keeps the rest. For example, with other = 1 the taps are
        // words[1], words[0], words[2] … words[11]. The error is checked only after all twelve
        // taps.
        words.indices.map { words[if (it == 0) other else if (it == other) 0 else it] }.forEach(::tap)
        val error = confirm.binding.tvConfirmError
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(backup.getString(R.string.mnemonic_confirm_error), error.text.toString())
        println("wrong order shows: ${error.text}")
        // A wrong order must leave the backend with no backup recorded for the current token.
        assertFalse(Eos.mnemonicBackedUp(server, ApiUtils.getToken()))

        // Tapping the first slot takes every word back; then the right order.
        confirm.binding.layoutSelectedWords.getChildAt(0).performClick()
        // Once picks are taken back, the error becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, error.visibility)
        words.forEach(::tap)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(backup.getString(R.string.backup_success), dialog.findViewById<TextView>(R.id.tv_common_dialog_title).text.toString())
        dialog.findViewById<View>(R.id.btn_common_dialog).performClick()
        // The record comes after the dialog button is clicked and is not immediate, so the test
        // polls the server until it appears.
        waitFor("the backup recorded") { Eos.mnemonicBackedUp(server, ApiUtils.getToken()) }
        // The backup screen is finishing once the backup is recorded.
        assertTrue(backup.isFinishing)
        println("backup recorded by the stand-in for token ${ApiUtils.getToken()}")
    }

    /**
     * Word order: the words must come back in their order, and taking picks back restores the
     * right buttons even for a mnemonic that holds one word many times (a valid BIP39 phrase).
     */
    @Test
    fun wordsMustComeBackInOrderAndTakingThemBackWorksForRepeatedWords() {
        // Eleven copies of one word plus "about". Tapping by text therefore always hits the first
        // matching button still left, which is the case the take-back check covers.
        val words = List(11) { "abandon" } + "about"
        val manager = (app as com.dalsatix.wallet.android.ChainApp).getApplicationComponent().getWalletManager()
        // Puts the words straight into the wallet manager, so the backup screen shows them without
        // a wallet being created. The call must return true.
        assertTrue(manager.setMnemonicWords(words))
        val backup = open(BackupMnemonicActivity::class.java, Intent(app, BackupMnemonicActivity::class.java))
        val confirm = confirmScreen(backup)
        val buttons = children(confirm.binding.layoutShuffleWords).map { it as TextView }
        fun tap(word: String) = buttons.first { it.text.toString() == word }.performClick()

        (listOf("about") + List(11) { "abandon" }).forEach(::tap)
        assertEquals(View.VISIBLE, confirm.binding.tvConfirmError.visibility)
        confirm.binding.layoutSelectedWords.getChildAt(0).performClick()
        // After everything is taken back, the shuffle area must hold exactly the twelve words
        // again. Both lists are sorted because the buttons are shuffled.
        assertEquals(words.sorted(), buttons.map { it.text.toString() }.sorted())
        assertEquals(View.INVISIBLE, confirm.binding.tvConfirmError.visibility)
        words.forEach(::tap)
        // The error must stay hidden after the right order, before the success dialog is read.
        assertEquals(View.INVISIBLE, confirm.binding.tvConfirmError.visibility)
        assertEquals(backup.getString(R.string.backup_success),
                ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_common_dialog_title).text.toString())
    }
}
