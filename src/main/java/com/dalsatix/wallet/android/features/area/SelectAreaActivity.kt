/*
 * Builds the area list once, on first use, from a string array, and shows all of it. On every
 * search edit it hands AreaAdapter a filtered copy, and the adapter swaps its list and redraws. A
 * tap on a row goes through pick.
 */
package com.dalsatix.wallet.android.features.area

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AreaInfo
import com.dalsatix.wallet.android.features.base.BaseActivity
import com.dalsatix.wallet.base.RxBus
import java.util.Locale

/**
 * Country and region picker. The picked AreaInfo is posted on RxBus, where the login, reset
 * password, payment and KYC screens take its dialing code or name, and the screen closes.
 */
@Route(path = "/base/area")
class SelectAreaActivity : BaseActivity() {

    /**
     * Each R.array.area_codes item is "Chinese name|English name|dialing code".
     */
    private val areas: List<AreaInfo> by lazy {
        // The split uses "|" as a plain string, not a regex. For example, "a|b|86" gives
        // AreaInfo("a", "b", "86"). An item with fewer than three parts throws on the missing
        // index.
        resources.getStringArray(R.array.area_codes).map {
            val parts = it.split("|")
            AreaInfo(parts[0], parts[1], parts[2])
        }
    }

    private val adapter = AreaAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_area)
        titleBar.setTitle(R.string.area_select_title)
        val list = findViewById<RecyclerView>(R.id.rv_area)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // The full list shows before any search text is typed.
        adapter.show(areas)
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Matches either name, ignoring case, or the dialing code.
                val key = s.toString().trim()
                // An empty key matches every area, since contains("") is true, so clearing the box
                // restores the whole list. The code match is a substring match, so "8" matches
                // both "86" and "81".
                adapter.show(areas.filter {
                    it.cnName.contains(key) || it.enName.contains(key, true) || it.dialingCode.contains(key)
                })
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    private fun pick(area: AreaInfo) {
        // The area is posted before the screen finishes, so listeners get it while this screen is
        // still alive.
        RxBus.post(area)
        finish()
    }

    private inner class AreaAdapter : RecyclerView.Adapter<AreaHolder>() {
        private var items: List<AreaInfo> = emptyList()

        fun show(list: List<AreaInfo>) {
            // The given list is kept as is, and every row is redrawn.
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                AreaHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_area, parent, false))

        override fun onBindViewHolder(holder: AreaHolder, position: Int) {
            val area = items[position]
            // Chinese name under a Chinese locale, English name otherwise.
            holder.name.text = if (Locale.getDefault().language.contains("zh")) area.cnName else area.enName
            holder.code.text = area.dialingCode
            // The listener is set on each bind, so a recycled row always picks the area it
            // currently shows.
            holder.itemView.setOnClickListener { pick(area) }
        }
    }

    private class AreaHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_area_name)
        val code: TextView = view.findViewById(R.id.tv_area_code)
    }
}
