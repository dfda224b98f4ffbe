/*
 * Shows one wallet row for each ItemModel in a BaseAdapter. Each row is in one of two states,
 * chosen by isWalletTypeAvailable on the item's name: an enabled layout or a disabled layout. The
 * first inflation builds a ViewDappHolder and stores it in the view's tag, and recycled views
 * reuse that holder. An enabled row shows the pressed icon, a title, the asset total and a more
 * button that opens the manager screen for that name. A disabled row shows the normal icon, a
 * title and a prompt. balanceHidden and currency are read when a row is bound or clicked, so a
 * change affects rows bound or clicked after it.
 */
package com.dalsatix.wallet.android.features.main.wallet_b

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.EosManagerModel
import com.dalsatix.wallet.android.data.model.ItemModel
import com.dalsatix.wallet.android.features.eos.pay.CloudAccountManagerActivity
import com.dalsatix.wallet.android.features.eos.pay.EosAccountManagerActivity
import com.dalsatix.wallet.android.features.eos.pay.HdManagerActivity
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.extensions.isWalletTypeAvailable
import com.dalsatix.wallet.android.util.extensions.setGone
import com.dalsatix.wallet.android.util.extensions.setVisible
import org.jetbrains.anko.imageResource

/**
 * getCount and getView read the items list directly, so changes to it appear once the list view
 * asks for rows again.
 */
class WalletItemAdapter(private val context: Context, private val items: ArrayList<ItemModel>) :
    BaseAdapter() {

    // 是否隐藏余额（数据封装）
    var balanceHidden: Boolean = false
    // 当前法币单位（数据封装）
    var currency: String = ""

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    /**
     * The id is simply the position, so it follows the row slot rather than the item when the list
     * changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val itemView: View
        val holder: ViewDappHolder
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is created once and cached in the tag.
        if (convertView == null) {
            // The row is inflated without a parent, and the list view attaches the returned view
            // itself.
            itemView = LayoutInflater.from(context).inflate(R.layout.widget_wallet_item_tob, null, false)
            holder = ViewDappHolder(itemView)
            itemView.tag = holder
        } else {
            itemView = convertView
            // The cast relies on every recycled view having been created in the branch above,
            // which always sets the tag.
            holder = convertView.tag as ViewDappHolder
        }

        val item = items.get(position)

        // Both layouts are set on every bind because a recycled row may come from the other state.
        // If they were not reset, the stale layout would stay visible.
        if (item.name.isWalletTypeAvailable()) {
            holder.layoutEnable.setVisible()
            holder.layoutDisable.setGone()

            // Names other than "eos" and "cloud", including "hd", fall through to the hd icon.
            holder.imgCoin?.imageResource =
                when (item.name) {
                    "eos" -> R.mipmap.icon_balabces_eos_press
                    "cloud" -> R.mipmap.icon_balabces_cloud_press
                    else -> R.mipmap.icon_balabces_hd_press
                }

            holder.coinSymbol?.text = when (item.name) {
                "eos" -> CtxUtil.getString2(R.string.eos_wallet_title)
                "cloud" -> CtxUtil.getString2(R.string.cloud_wallet_title)
                else -> CtxUtil.getString2(R.string.local_wallet_title)
            }


            when (item.name) {
                "eos" -> {
                    holder.imgMore?.setVisibility(View.VISIBLE)
                }
                else -> {
                    holder.imgMore?.setVisibility(View.VISIBLE)

                }
            }

            // The listener is replaced on each bind, so a recycled row opens the manager for its
            // current item. The asset total passed on uses balanceHidden and currency as they are
            // at click time.
            holder.imgMore?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Only "eos", "cloud" and "hd" start a screen; any other name makes the click
                    // do nothing.
                    when (item.name) {
                        "eos" -> {
                            EosAccountManagerActivity.start(
                                context,
                                EosManagerModel(item.eosCoin, item.getAssetTotal(
                                    balanceHidden, currency))
                            )
                        }
                        "cloud" -> {
                            CloudAccountManagerActivity.start(
                                context,
                                EosManagerModel(item.eosCoin, item.getAssetTotal(
                                    balanceHidden, currency))
                            )
                        }
                        "hd" -> {
                            HdManagerActivity.start(
                                context,
                                EosManagerModel(item.eosCoin, item.getAssetTotal(
                                    balanceHidden, currency))
                            )
                        }
                    }
                }

            })

            //余额信息
            holder.walletMoney?.text = item.getAssetTotal(balanceHidden,currency)
        } else {
            holder.layoutEnable.setGone()
            holder.layoutDisable.setVisible()
            holder.coinSymbolNor?.text = when (item.name) {
                "eos" -> CtxUtil.getString2(R.string.eos_wallet_title)
                "cloud" -> CtxUtil.getString2(R.string.cloud_wallet_title)
                else -> CtxUtil.getString2(R.string.local_wallet_title)
            }

            // "eos" and "hd" share the create/import prompt and "cloud" gets login/register. Any
            // other name shows the local wallet title.
            holder.walletCreate?.text = when (item.name) {
                "eos" -> CtxUtil.getString2(R.string.wallet_create_import)
                "hd" -> CtxUtil.getString2(R.string.wallet_create_import)
                "cloud" -> CtxUtil.getString2(R.string.wallet_login_register)
                else -> CtxUtil.getString2(R.string.local_wallet_title)
            }

            holder.imgCoinNor?.imageResource =
                when (item.name) {
                    "eos" -> R.mipmap.icon_balabces_eos_nor
                    "cloud" -> R.mipmap.icon_balabces_cloud_nor
                    else -> R.mipmap.icon_balabces_hd_nor
                }
        }
        return itemView
    }

    /**
     * Caches the row's child views so recycled rows skip repeated lookups. Each cast throws if the
     * inflated layout lacks the id or the view has another type.
     */
    class ViewDappHolder(convertView: View) {
        val layoutDisable: RelativeLayout = convertView.findViewById<View>(R.id.layout_disable) as RelativeLayout  //不可用
        val layoutEnable: RelativeLayout = convertView.findViewById<View>(R.id.layout_enable) as RelativeLayout    //可用

        val walletMoney: TextView = convertView.findViewById<View>(R.id.tv_wallet_money) as TextView  //余额
        val coinSymbol: TextView = convertView.findViewById<View>(R.id.tv_coin_symbol) as TextView  //可用  类型名字
        val coinSymbolNor: TextView = convertView.findViewById<View>(R.id.tv_coin_symbol_nor) as TextView //不可用： 类型名字
        val walletCreate: TextView = convertView.findViewById<View>(R.id.tv_wallet_create) as TextView  //不可用： 说明

        val imgCoin: ImageView = convertView.findViewById<View>(R.id.img_coin) as ImageView  //可用：图标
        val imgCoinNor: ImageView = convertView.findViewById<View>(R.id.img_coin_nor) as ImageView //不可用：图标
        val imgMore: ImageView = convertView.findViewById<View>(R.id.img_more) as ImageView // 更多：进入账户管理
    }

}
