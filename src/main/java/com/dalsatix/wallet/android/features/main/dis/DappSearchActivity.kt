/*
 * Searches dapps by keyword and lists the results. The search field's editor action triggers
 * search, which fetches a DisItemPage from the search endpoint on Rx schedulers and replaces the
 * adapter's data with its list. An empty page shows the empty view over the list. A failed request
 * clears the list and shows an error view whose click repeats the same search. Tapping a row
 * passes its ItemModel to RouteApp, which resolves the open path and opens it with the last flag
 * set to true.
 */
package com.dalsatix.wallet.android.features.main.dis

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.DisItemPage
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.data.model.RouteApp
import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.android.features.common.showEmptyView
import com.dalsatix.wallet.android.features.common.showErrorView
import com.dalsatix.wallet.android.net.Urls
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.ViewUtil
import com.lzy.okgo.model.HttpParams

/**
 * Finds dapps by name: the keyword typed is searched when the keyboard's search key is pressed;
 * tapping a result opens it.
 */
class DappSearchActivity : BaseActivity() {

    /**
     * Both this and results are set in onCreate and are used by search, so search must not run
     * before onCreate.
     */
    private lateinit var adapter: DappItemMoreAdapter
    private lateinit var results: RecyclerView

    override fun getPageTitle(): String = CtxUtil.getString2(R.string.find_title_APP)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_disconver_search)
        results = findViewById(R.id.rv_content)
        results.layoutManager = LinearLayoutManager(this)
        results.addItemDecoration(SpacesItemDecoration(ViewUtil.dpToPx(16f)))
        adapter = DappItemMoreAdapter(this)
        results.adapter = adapter
        // The cast to ItemModel holds because the adapter is only ever filled from a result page's
        // list.
        adapter.setOnItemClickListener { a, v, position ->
            val routeApp = RouteApp.instance
            routeApp.routeOpen(routeApp.openPath(this, a.getItem(position) as ItemModel), this, v, AppUtil(this), true)
        }
        val edit = findViewById<EditText>(R.id.edit_search_key)
        // Only the search action returns true, marking it consumed; any other editor action falls
        // through to the default handling.
        edit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(edit.text.toString().trim())
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    fun search(key: String) {
        // A blank keyword sends no request and leaves the previous results on screen. This
        // includes one made only of spaces, since the caller trims it.
        if (key.isEmpty()) return
        ChainApi.get(Urls.DAPP_SEARCH, HttpParams("key_word", key), DisItemPage::class.java)
            .compose(RxUtil.applySchedulers())
            .subscribe({ page ->
                adapter.setNewData(ArrayList<Any>(page.list))
                // setNewData runs first, so an empty page leaves the adapter empty and the empty
                // view takes its place.
                if (page.list.isEmpty()) results.showEmptyView()
            }, {
                adapter.setNewData(ArrayList())
                // The retry listener captures key, so the error view repeats this keyword even if
                // the field has changed since.
                results.showErrorView(android.view.View.OnClickListener { search(key) })
            })
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DappSearchActivity::class.java))
        }
    }
}
