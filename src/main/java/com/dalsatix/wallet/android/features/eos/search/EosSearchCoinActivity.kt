/*
 * Screen for finding tokens and adding them to the EOS wallet. One RecyclerView switches between
 * two adapters. The history adapter is filled when the presenter attaches. The result adapter is
 * filled after each search, and whichever adapter is set tells showHistory whether results already
 * show. A search starts from the keyboard's search key or a history tap. A result tap asks the
 * presenter to add the token.
 */
package com.dalsatix.wallet.android.features.eos.search

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.extensions.showToast
import javax.inject.Inject

/**
 * Adds tokens to the EOS wallet. Before a search the list shows the search history (a tap searches
 * that keyword again); after it, the tokens found, where a tap adds the token.
 */
class EosSearchCoinActivity : BaseActivity(), EosSearchCoinMvpView {

    @Inject lateinit var presenter: EosSearchCoinPresenter
    private lateinit var searchEdit: EditText
    private lateinit var listTitle: TextView
    private lateinit var recyclerView: RecyclerView
    private val historyAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(android.R.id.text1, item)
        }
    }
    private val resultAdapter = object : BaseQuickAdapter<BalanceCoin, BaseViewHolder>(R.layout.adapter_search_result_eos, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: BalanceCoin) {
            helper.setText(R.id.tv_coin_symbol, item.symbol)
            helper.setText(R.id.tv_coin_name, item.name ?: "")
            // The added label is worked out at bind time through the presenter, which is injected
            // in onCreate before either adapter is set on the list.
            helper.setText(R.id.tv_coin_state, if (presenter.isAdded(item)) getString(R.string.search_coin_added) else "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_eos)
        searchEdit = findViewById(R.id.et_search)
        listTitle = findViewById(R.id.tv_list_title)
        recyclerView = findViewById(R.id.recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Only the keyboard's search action is consumed; other actions return false and keep their
        // default handling.
        searchEdit.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.search(v.text.toString())
                true
            } else false
        }
        // A history tap puts the keyword back in the field, where it can be edited, and runs the
        // same search, which records it in history again.
        historyAdapter.setOnItemClickListener { _, _, position ->
            val keyword = historyAdapter.getItem(position)
            searchEdit.setText(keyword)
            presenter.search(keyword)
        }
        resultAdapter.setOnItemClickListener { _, _, position -> presenter.addCoin(resultAdapter.getItem(position)) }
        // Injection must come before attachView, which loads history and so needs the presenter
        // and the views found above.
        activityComponent.inject(this)
        presenter.attachView(this)
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun getPageTitle(): String = getString(R.string.search_coin_title)

    override fun showHistory(keywords: List<String>) {
        if (recyclerView.adapter === resultAdapter) return // a late history load keeps the results shown
        listTitle.setText(R.string.search_history)
        historyAdapter.setNewData(ArrayList(keywords))
        recyclerView.adapter = historyAdapter
    }

    override fun showResults(coins: List<BalanceCoin>) {
        // An empty search still switches to the result adapter, titled as having found nothing, so
        // history is no longer shown.
        listTitle.setText(if (coins.isEmpty()) R.string.search_coin_none else R.string.search_coin_result)
        resultAdapter.setNewData(ArrayList(coins))
        recyclerView.adapter = resultAdapter
    }

    override fun onCoinAdded(coin: BalanceCoin) {
        // Every row rebinds, so each added label is read again from the presenter.
        resultAdapter.notifyDataSetChanged()
        showToast(R.string.search_coin_added)
    }

    override fun showError(message: String) {
        // An empty message, which the presenter sends when an error carries none, falls back to
        // the base screen's generic error.
        if (message.isEmpty()) showError() else showToast(message)
    }
}
