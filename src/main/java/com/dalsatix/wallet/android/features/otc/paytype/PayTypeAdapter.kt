/*
 * Binds a list of PayAddress payment entries to list rows, showing holder name and account, plus
 * bank details for bank transfers. Unless the activity's static read-only flag is set, each row
 * gets a swipe action that calls the wallet manager's deleteRecord, removes the entry from the
 * shared list and updates a section of SelectPayTypeActivity once the list is empty. Tapping a row
 * records selectedId (and cancelledId on a repeat tap) and redraws the rows, so getView derives
 * each check icon and isSelect flag from those two fields. Outside select mode, non-bank rows show
 * a QR-code icon that opens the image in a photo viewer.
 */
package com.dalsatix.wallet.android.features.otc.paytype

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.PayAddress
import com.dalsatix.wallet.android.util.extensions.toVisibilityFromInt
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.event.PayTypeChanged
import com.dalsatix.wallet.android.util.RxUtil
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.wanglu.photoviewerlibrary.PhotoViewer
import com.yuyh.library.imgsel.utils.LogUtils
import io.reactivex.functions.Consumer

/**
 * payList is changed in place by deletion and by the isSelect writes, so the caller's list sees
 * both; payType 0, 1 or 2 picks the activity section to update when it empties, and other values
 * update none.
 */
class PayTypeAdapter(val context: Context, val payList: ArrayList<PayAddress>,
                     var selectedId: String, private val selectMode: Boolean, val payType: Int) : BaseAdapter() {
    private val inflater: LayoutInflater
    private val bankTransferType = "bank_transfer"
    /**
     * Set only when a tap lands on the row that is already selectedId and flagged isSelect;
     * getView then draws that row unchecked.
     */
    private var cancelledId: String? = null

    init {
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        inflater = context.getSystemService("layout_inflater") as LayoutInflater
    }

    override fun getCount(): Int {
        return payList.size
    }

    override fun getItem(i: Int): Any {
        return payList[i]
    }

    override fun getItemId(i: Int): Long {
        // The id is just the position, so ids shift after an entry is deleted.
        return i.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: ViewHolder
        // A new row is inflated only when there is no recycled view to reuse; the holder travels
        // in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_paytype_select, null, false)
            holder = ViewHolder(convertView)
            convertView!!.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val payAddress = payList[position]
        val nameView = convertView.findViewById<TextView>(com.mlb.wallet.android.R.id.tv_name)
        nameView.text = payAddress.userName

        val amountView = convertView.findViewById<TextView>(R.id.tv_amount)
        amountView.text = payAddress.account

        // Bank rows show bankName and bankOfDeposit joined with no separator; other payment types
        // hide the label.
        if (bankTransferType != payAddress.payment) {
            convertView.findViewById<TextView>(R.id.bank).visibility = View.GONE
        } else {
            convertView.findViewById<TextView>(R.id.bank).visibility = View.VISIBLE
            convertView.findViewById<TextView>(R.id.bank).text = payAddress.bankName + payAddress.bankOfDeposit
        }
        // In read-only mode the row is returned before any listener is attached or the check icon
        // is set.
        if (SelectPayTypeActivity.isReadOnly) {
            return convertView
        }
        val swipeMenuLayout = convertView.findViewById<EasySwipeMenuLayout>(R.id.es)
        swipeMenuLayout.setCanLeftSwipe(true)

        convertView.findViewById<View>(R.id.right).setOnClickListener {
            val id = payList[position].id
            ChainApp.getInstance()
                    .getApplicationComponent()
                    .getCenterWalletManager()
                    .deleteRecord(id)
                    .compose(RxUtil.applySchedulers()).count().toObservable()
                    .subscribe(Consumer {
                        // This removes the entry whose id was captured when the row was last bound.
                        // notifyDataSetChanged below rebinds every row, so each listener then
                        // captures its new position.
                        payList.removeAll { it.id == id }
                        // When the last entry goes, the size (zero here) is passed to
                        // toVisibilityFromInt for the section chosen by payType; the cast needs
                        // the context to be a SelectPayTypeActivity.
                        if (payList.size == 0) {
                            when (payType) {
                                0 -> (context as SelectPayTypeActivity).binding.winLayout.visibility = payList.size.toVisibilityFromInt()
                                1 -> (context as SelectPayTypeActivity).binding.alipayLayout.visibility = payList.size.toVisibilityFromInt()
                                2 -> (context as SelectPayTypeActivity).binding.bankLayout.visibility = payList.size.toVisibilityFromInt()
                            }
                        }

                        // Closes the open swipe menu before the redraw.
                        swipeMenuLayout.resetStatus()
                        notifyDataSetChanged()
                    }, Consumer<Throwable> { Toast.makeText(context, it.message ?: it.toString(), Toast.LENGTH_SHORT).show() })
        }
        //选中处理
        convertView.findViewById<View>(R.id.content).setOnClickListener {
            // Example: with row A selected and flagged, a second tap on A sets cancelledId to A,
            // so A draws unchecked; a third tap finds isSelect false, clears cancelledId and
            // checks A again.
            cancelledId = if (payList[position].id == selectedId && payList[position].isSelect) payList[position].id else null
            selectedId = payList[position].id
            swipeMenuLayout.resetStatus()
            notifyDataSetChanged()
            // Only single-select mode publishes the choice, through the activity's static
            // selectedPayId and a FRESH event on RxBus.
            if (!SelectPayTypeActivity.isMultiSelect) {
                SelectPayTypeActivity.selectedPayId = selectedId
                RxBus.post(PayTypeChanged.FRESH)
            }
        }
        // In select mode only the row whose id equals selectedId can be checked; every other bound
        // row is cleared.
        if (selectMode) {
            //选择模式
            if (payList[position].id == selectedId) {
                if (payList[position].id == cancelledId) { //已经选中，那么点击就相当于取消
                    convertView.findViewById<ImageView>(R.id.check).setBackgroundResource(R.mipmap.ic_no_check)
                    payList[position].isSelect = false
                } else {
                    // Multi-select uses a check icon, single-select a radio icon.
                    if (SelectPayTypeActivity.isMultiSelect) {
                        convertView.findViewById<ImageView>(R.id.check).setBackgroundResource(R.mipmap.ic_check)
                    } else {
                        convertView.findViewById<ImageView>(R.id.check).setBackgroundResource(R.mipmap.ic_radio)
                    }

                    payList[position].isSelect = true
                }
            } else {

                convertView.findViewById<ImageView>(R.id.check).setBackgroundResource(R.mipmap.ic_no_check)
                payList[position].isSelect = false
            }
        } else {
            //如果是银行卡
            if (bankTransferType == payAddress.payment) {
                // INVISIBLE hides the icon but keeps its space, so bank rows stay aligned with QR
                // rows.
                convertView.findViewById<ImageView>(R.id.check).visibility = View.INVISIBLE
            } else {
                //显示二维码
                convertView.findViewById<ImageView>(R.id.check).visibility = View.VISIBLE
                convertView.findViewById<ImageView>(R.id.check).setBackgroundResource(R.mipmap.ic_qrcode)
                convertView.findViewById<ImageView>(R.id.check).setOnClickListener { v ->

                    if (payAddress.isQRCodeImg) {
                        PhotoViewer.setClickSingleImg(payAddress.qrcodeImg, v)
                                .setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                                    override fun show(iv: ImageView, url: String) {
                                        // Glide loads the image from its URL into the viewer's own
                                        // image view.
                                        Glide.with(iv.context).load(url).into(iv)
                                    }
                                })
                                .start(context as AppCompatActivity)
                    } else {
                        LogUtils.b("图片地址配置失败")
                    }
                }
            }

        }

        return convertView
    }

    /**
     * Finds the row's check, name, amount and bank views once, when the row is inflated.
     */
    class ViewHolder(private val rootView: View) {
        private val checkView: ImageView = rootView.findViewById(R.id.check)
        private val nameView: TextView = rootView.findViewById(com.mlb.wallet.android.R.id.tv_name)
        private val amountView: TextView = rootView.findViewById(R.id.tv_amount)
        private val bankView: TextView = rootView.findViewById(R.id.bank)
    }
}
