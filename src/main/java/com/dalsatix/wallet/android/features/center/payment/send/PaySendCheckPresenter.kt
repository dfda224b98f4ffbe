/*
 * Drives the payment account check. checkAccount asks CenterPaymentManager for a PaymentBean,
 * stores it in paymentBean and calls onPaymentChecked, or passes the error message to showError.
 * handleIntent reads a phone value from the content uri in a returned intent and splits it into an
 * area code and a number. Those two parts go to showResult.
 */
package com.dalsatix.wallet.android.features.center.payment.send

import android.content.Intent
import android.database.Cursor
import android.net.Uri
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.data.managers.CenterPaymentManager
import com.dalsatix.wallet.android.data.model.PaymentBean
import com.dalsatix.wallet.android.features.base.BasePresenter
import com.dalsatix.wallet.android.util.RxUtil
import com.just.agentweb.LogUtils

class PaySendCheckPresenter(private val walletManager: CenterPaymentManager) : BasePresenter<PaySendCheckMvpView>() {

    /**
     * Null until a check succeeds; it is set before onPaymentChecked, so the view can read it from
     * there.
     */
    var paymentBean: PaymentBean? = null

    override fun attachView(mvpView: PaySendCheckMvpView) {
        super.attachView(mvpView)
    }

    /**验证支付账号*/
    fun checkAccount(accountType : String, account : String?, amount : String?, name : String?){
        // Loading is hidden on both paths, each time after the view is told the outcome.
        mvpView.showLoading()
        walletManager.getPaymentBean(accountType, account, amount, name)
                .compose(RxUtil.applySchedulers())
                .subscribe({
                    paymentBean = it
                    mvpView.onPaymentChecked()
                    mvpView.hideLoading()
                }, {
                    mvpView.showError(error = it?.message ?: "")
                    mvpView.hideLoading()
                })
    }

    /**处理跳转联系人*/
    fun handleIntent(intent: Intent?) {
        intent?.let {
            val uri: Uri = it.data
            //解析从联系人获取的数据
            val pair = parsePhoneNumber(readContactPhone(uri))
            pair?.let { mvpView.showResult(it.first, it.second)}
        }
    }
    /**
     * 通过uri解析数据
     */
    private fun readContactPhone(uri: Uri): String {
        val cr = ChainApp.getInstance().contentResolver
        var cursor: Cursor? = null
        try {
            cursor = cr.query(uri, null, null, null, null)
            var phone = ""
            //移动到第一行
            if (cursor != null && cursor.moveToFirst())
            {
                // Only the first row's data1 column is read; a failed query or any exception ends
                // in an empty string.
                phone = cursor.getString(cursor.getColumnIndex("data1"))
                try {
                    LogUtils.e("getPhoneContacts", "" + phone)
                    cursor.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return phone
            }
            else {
                return ""
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            cursor?.close()
        }
        return ""
    }
    /**
     * Example: "+1 555-0100" gives area "+1" and number "5550100". Without a plus, spaces and
     * dashes are stripped and the area code is empty. A plus with no space makes substring throw,
     * and the catch returns the raw string with an empty area code.
     */
    private fun parsePhoneNumber(phonenumber:String):Pair<String, String>?{
        try {
            if(phonenumber.contains("+")){
                val codeArea = phonenumber.split(" ")[0];
                val i = phonenumber.indexOf(" ")
                val end = phonenumber.length
                val account = phonenumber.substring(i, end).replace(" ","").replace("-","")
                return Pair(codeArea, account)
            }else{
                return Pair("", phonenumber.replace(" ","").replace("-",""))
            }
        }catch (e:Exception){
            e.printStackTrace()
            return Pair("", phonenumber)
        }
    }


}
