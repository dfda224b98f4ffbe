/*
 * Shows the address book from the local store or from the cloud account, in a RecyclerView built
 * in code, with an add button only in edit mode. The cloud extra picks the source once per screen.
 * Loading, deleting and adding each call the matching LocalApi or CenterApi method through
 * RxUtil.applySchedulers. They share one CompositeDisposable, which onDestroy disposes. A delete
 * removes its row only after the call succeeds, and an add reloads the whole list when its call
 * completes. A failure shows the error's message, or the generic retry text when there is none.
 */
package com.dalsatix.wallet.android.features.addressbook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.remote.CenterApi
import com.dalsatix.wallet.android.data.remote.LocalApi
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.extensions.showToast
import io.reactivex.disposables.CompositeDisposable

/**
 * The address book of the local wallet, or of the cloud account when opened with KEY_CLOUD. In edit
 * mode entries are added, copied and swiped to delete; otherwise a tap on an entry returns it to the
 * caller under "address".
 */
class AddressBookActivity : BaseActivity() {

    private val disposables = CompositeDisposable()
    private val adapter = AddressBookAdapter(ArrayList())
    /**
     * This is lazy because the intent cannot be read while fields are set up, before the activity
     * is attached. It is first read in load, after onCreate has started.
     */
    private val cloud by lazy { intent.getBooleanExtra(KEY_CLOUD, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val editMode = intent.getBooleanExtra(KEY_EDIT, false)
        // The mode is set before the adapter is attached to the list, so the first bind already
        // uses it.
        adapter.setEditMode(editMode)
        adapter.setOnDelItemListener { id, position -> delete(id, position) }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Width -1 is MATCH_PARENT. Height 0 with weight 1 gives the list all the space the add
        // button leaves.
        root.addView(recyclerView, LinearLayout.LayoutParams(-1, 0, 1f))
        if (editMode) {
            root.addView(Button(this).apply {
                setText(R.string.address_book_add)
                setOnClickListener { showAddDialog() }
            })
        }
        setContentView(root)
        load()
    }

    override fun getPageTitle(): String = getString(R.string.address_book_title)

    private fun load() {
        // A response whose list is null shows an empty book rather than failing.
        disposables.add((if (cloud) CenterApi.getCloudAddressBook() else LocalApi.getAddressBook())
            .compose(RxUtil.applySchedulers())
            .subscribe({ adapter.setNewData(it.list ?: ArrayList()) }, { showToast(it.message ?: getString(R.string.sys_error_retry)) }))
    }

    private fun delete(id: String, position: Int) {
        // The item is captured before the call. Its index is looked up again on success, because
        // the list may have changed in the meantime. For example, a row sent from position 3 that
        // has since moved to 2 is removed at 2. If position was out of range, the call is still
        // sent but no row is removed.
        val item = adapter.data.getOrNull(position)
        disposables.add((if (cloud) CenterApi.deleteCloudAddress(id) else LocalApi.deleteAddress(id))
            .compose(RxUtil.applySchedulers())
            .subscribe({
                val index = adapter.data.indexOf(item)
                if (item != null && index >= 0) {
                    adapter.data.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }
            }, { showToast(it.message ?: getString(R.string.sys_error_retry)) }))
    }

    private fun showAddDialog() {
        val form = LinearLayout(this)
        form.orientation = LinearLayout.VERTICAL
        val symbol = EditText(this).apply { setHint(R.string.address_book_symbol) }
        val address = EditText(this).apply { setHint(R.string.address_book_address) }
        val label = EditText(this).apply { setHint(R.string.address_book_label) }
        listOf(symbol, address, label).forEach { form.addView(it) }
        AlertDialog.Builder(this)
            .setTitle(R.string.address_book_add)
            .setView(form)
            .setPositiveButton(R.string.address_book_save) { _, _ ->
                val add = if (cloud) CenterApi::addCloudAddress else LocalApi::addAddress
                // The arguments go in the order address, label, symbol. Each is trimmed and the
                // symbol is upper-cased. The empty success callback ignores any emitted value. The
                // list reloads only on completion, so a failed add leaves it as it was.
                disposables.add(add(address.text.toString().trim(), label.text.toString().trim(), symbol.text.toString().trim().uppercase())
                    .compose(RxUtil.applySchedulers())
                    .subscribe({}, { showToast(it.message ?: getString(R.string.sys_error_retry)) }, { load() }))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onDestroy() {
        // Disposing first stops pending load, delete or add callbacks from touching the adapter or
        // showing toasts after the screen is gone.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {
        private const val KEY_EDIT = "edit_mode"
        private const val KEY_CLOUD = "cloud"

        fun start(context: Context, editMode: Boolean, cloud: Boolean = false) {
            // When cloud is left out, the screen shows the local book.
            context.startActivity(Intent(context, AddressBookActivity::class.java).putExtra(KEY_EDIT, editMode).putExtra(KEY_CLOUD, cloud))
        }
    }
}
