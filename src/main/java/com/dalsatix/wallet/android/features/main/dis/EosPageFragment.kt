/*
 * Shows one DiscoverNode's dapp list in a RecyclerView built in code, with 16 dp below each row.
 * getInstance packs a region id, type name and the serialized node into the arguments.
 * onViewCreated reads the node back and fills a DappItemAdapter from its list. A tap resolves the
 * item's open path through RouteApp and opens it, passing both the activity and this fragment with
 * the last flag true.
 */
package com.dalsatix.wallet.android.features.main.dis

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalsatix.wallet.android.data.model.DiscoverNode
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.data.model.RouteApp
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.util.AppUtil
import com.dalsatix.wallet.android.util.ViewUtil

/**
 * One region's dapps on the discover page, for the dapp type it was made for. Tapping a dapp
 * opens it.
 */
class EosPageFragment : BaseFragment() {

    lateinit var adapter: DappItemAdapter

    companion object {
        fun getInstance(regionId: Int, type: String, node: DiscoverNode): EosPageFragment =
            EosPageFragment().apply {
                arguments = Bundle().apply {
                    putInt("region_id", regionId)
                    putString("type", type)
                    putSerializable("node", node)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            addItemDecoration(SpacesItemDecoration(ViewUtil.dpToPx(16f)))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val node = arguments?.getSerializable("node") as DiscoverNode?
        adapter = DappItemAdapter(this)
        (view as RecyclerView).adapter = adapter
        // A missing node yields an empty list rather than a crash. Its list is copied into a new
        // ArrayList<Any> for the adapter.
        adapter.setNewData(ArrayList<Any>(node?.list ?: ArrayList()))
        adapter.setOnItemClickListener { a, v, position ->
            val item = a.getItem(position) as ItemModel
            val routeApp = RouteApp.instance
            routeApp.routeOpen(routeApp.openPath(_mActivity, item), _mActivity, this, v, AppUtil(_mActivity), true)
        }
    }
}
