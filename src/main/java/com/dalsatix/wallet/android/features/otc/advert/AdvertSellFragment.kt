/*
 * Builds and submits a sell advert for OTC trading: the user picks a coin, a price mode, a
 * quantity, per-order limits and payment methods, then confirms with a six-digit password. Coin
 * data arrives on RxBus as DataCoinInfo and fills coin, coinList and the rate field. Text watchers
 * on the numeric fields clamp input, keep etMax at unit price times quantity, and call
 * updateConfirmButton on each change. Payment choices come back from SelectPayTypeActivity as a
 * PayTypeEvent and are turned into payJson. In priceMode "0" the unit price comes from etCoinNum,
 * in "1" it is derived from the coin and etRate; the confirm button runs validateAmounts,
 * showPwdDialog and submitAdvert in that order, and onDestroyView disposes the bus subscriptions.
 */
package com.dalsatix.wallet.android.features.otc.advert

import android.app.Dialog
import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.dalsatix.wallet.android.ChainApp
import com.dalsatix.wallet.android.R
import com.dalsatix.wallet.android.data.model.AccountInfo
import com.dalsatix.wallet.android.data.model.AccountInfoLiveData
import com.dalsatix.wallet.android.data.model.BuyItem
import com.dalsatix.wallet.android.data.model.CoinInfo
import com.dalsatix.wallet.android.data.model.DataCoinInfo
import com.dalsatix.wallet.android.data.model.OTCResultData
import com.dalsatix.wallet.android.data.model.PayAddress
import com.dalsatix.wallet.android.data.model.PayTypeEvent
import com.dalsatix.wallet.android.databinding.FragmentAdvertBuyBinding
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.features.center.password.UserSetActivity
import com.dalsatix.wallet.android.features.dialog.SimpleDialog
import com.dalsatix.wallet.android.features.otc.paytype.SelectPayTypeActivity
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.GlideApp
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.StringUtil
import com.dalsatix.wallet.android.widget.PwdInputView
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.base.utils.ViewUtil
import com.just.agentweb.LogUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import java.util.ArrayList

class AdvertSellFragment : BaseFragment(), TabLayout.OnTabSelectedListener  {

    /**
     * Assigned only in onCreateView, so every method that touches a view needs onCreateView to
     * have run first; before that, lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentAdvertBuyBinding
    fun getBinding(): FragmentAdvertBuyBinding {
        return this.binding
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToParent false, because the fragment manager adds the returned root
        // to the container itself.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_advert_buy, container, false)
        return this.binding.root
    }

    /**
     * Assigned from the DataCoinInfo subscription, loadCoinData, setCoin or a row in the coin
     * dialog; readers such as onTabSelected, the rate watcher and the plus/minus buttons throw if
     * none of these has run yet.
     */
    private lateinit var coin: CoinInfo
    /**
     * The field written here is overwritten by every recompute in mode "1", so a value set from
     * outside lasts only until the next rate, quantity or tab change.
     */
    fun setPrice(value: String) {
        price=value
    }
    fun getPrice():String{
        return price
    }
    fun getPriceMode():String{
        return priceMode
    }
    fun setCoin(value: CoinInfo) {
        coin=value
    }
    fun getCoin():CoinInfo{
        return coin
    }
    /**
     * Starts empty; emptiness gates updateCoinViews and the coin dialog, and loadCoinData fills it
     * only while it is still empty.
     */
    private var coinList: List<CoinInfo> = ArrayList()
    fun setCoinList(value: List<CoinInfo>) {
        coinList=value
    }
    fun getCoinList():List<CoinInfo>{
        return coinList
    }
    /**
     * Sent to SelectPayTypeActivity as the current selection and replaced by the type from the
     * next accepted PayTypeEvent.
     */
    private var payType: String = ""
    fun setPayType(value: String) {
        payType=value
    }
    fun getPayType():String{
        return payType
    }
    private var payId: String = ""
    fun setPayId(value: String) {
        payId=value
    }
    fun getPayId():String{
        return payId
    }

    /**
     * Holds the PayTypeEvent subscription; the pay-type click disposes it and creates a fresh one,
     * so only the latest subscription receives events.
     */
    private var compositeDisposable = CompositeDisposable()
    fun setCompositeDisposable(value: CompositeDisposable) {
        compositeDisposable=value
    }
    fun getCompositeDisposable():CompositeDisposable{
        return compositeDisposable
    }

    /**
     * Set true when the pay-type picker opens and false once an event is used, so later
     * PayTypeEvents are ignored until the row is tapped again.
     */
    private var awaitingPayType = false
    fun setAwaitingPayType(value: Boolean) {
        awaitingPayType=value
    }
    fun isAwaitingPayType():Boolean{
        return awaitingPayType
    }

    /**
     * Filled from AccountInfoLiveData as the string form of capitalPword.
     */
    private var capitalPassword: String = ""

    fun setCapitalPassword(value: String) {
        capitalPassword=value
    }
    fun getCapitalPassword():String{
        return capitalPassword
    }

    /**
     * initView and initClick register listeners before updateCoinViews runs, so the etRate text
     * set there already reaches the rate watcher, which enables the plus/minus buttons and
     * computes price and etMax.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtils.e("LogUtils", "onViewCreated() ")
        initView(null)
        subscribeDataCoinInfo()
        initClick()
        updateCoinViews()
    }

    /**
     * Kept so onDestroyView can stop DataCoinInfo delivery once the binding's views are gone.
     */
    private var dataCoinDisposable: Disposable? = null

    fun subscribeDataCoinInfo() {
        // Each DataCoinInfo replaces the whole coin list and selects its first entry; an empty
        // accountInfo list makes coinList[0] throw IndexOutOfBoundsException inside the consumer.
        dataCoinDisposable = RxBus.toObservable(DataCoinInfo::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtil.applySchedulers())
                .subscribe(Consumer<DataCoinInfo> { info ->
                    coinList = info.accountInfo
                    coin = coinList[0]
                    updateCoinViews()
                })
    }

    /**
     * Does nothing until coinList has entries; otherwise it shows the coin in the header, icon and
     * symbol, and setting etRate fires the rate watcher, which recomputes price and etMax.
     */
    fun updateCoinViews() {
        if (coinList.isNotEmpty()) {
            binding.type.text = CtxUtil.getString2(R.string.otc_sell_coin) + " " + coin.coin
            // Loads with the application context, so the Glide request follows the application
            // lifecycle rather than this fragment's.
            GlideApp.with(ChainApp.getInstance().baseContext)
                    .load(coin.icon)
                    .placeholder(R.mipmap.ic_hicoin)
                    .dontAnimate()
                    .into(binding.ivCoin)
            binding.tvSymbol.text = coin.coin
            binding.etRate.setText(coin.getCoinFloat(false))
        }
    }

    /**
     * Installs a watcher on each input field; the onTextChanged side refreshes the confirm button
     * on every keystroke, and the afterTextChanged side normalises the text and recalculates
     * etMax.
     */
    fun initClick() {
        binding.etCoinNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty text is skipped; the steps below reject non-numbers, cap the value and
                // keep at most two decimals.
                if (s != null && s.toString() != "") {

                    // Text that BigDecimal cannot parse, such as a lone ".", clears the field, and
                    // that setText runs this watcher again with empty text, which it skips.
                    val value = try {
                        BigDecimal(s.toString())
                    } catch (e: NumberFormatException) {
                        binding.etCoinNum.setText("")
                        return
                    }
                    // compareTo ignores scale, so "1000000.000" is not treated as above the cap; a
                    // larger value is replaced, and the replacement text passes through this
                    // watcher again.
                    if (value.compareTo(BigDecimal("1000000.00")) > 0) {
                        binding.etCoinNum.setText("1000000.00")
                        return
                    }
                    val temp = s.toString()
                    val posDot = temp.indexOf(".")
                    // A result of -1 (no dot) or 0 (leading dot) skips decimal trimming and goes
                    // straight to the etMax update.
                    if (posDot <= 0) {
                        when (priceMode) {
                            "0" -> updateMaxAmount(s.toString(), binding.etCoinAmount.text.toString())
                            "1" -> {
                                // In mode "1" the unit price is rebuilt from the coin and the
                                // rate, so etMax follows the rate rather than this field.
                                price = coin.getCoinFloatSumPrice(false, binding.etRate.text.toString().toDouble())
                                updateMaxAmount(price, binding.etCoinAmount.text.toString())
                            }
                        }

                        return
                    }
                    // Deletes one digit at a time: "12.345" has its dot at 2, 6 - 2 - 1 = 3 > 2,
                    // so delete(5, 6) leaves "12.34"; the edit re-fires this watcher, which
                    // repeats until two decimals remain.
                    if (temp.length - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4)
                    }
                    // In mode "0" this field is the unit price and etCoinAmount the quantity, e.g.
                    // 6.5 and 3 give etMax "19.50".
                    when (priceMode) {
                        "0" -> updateMaxAmount(s.toString(), binding.etCoinAmount.text.toString())
                        "1" -> {
                            price = coin.getCoinFloatSumPrice(false, binding.etRate.text.toString().toDouble())
                            updateMaxAmount(price, binding.etCoinAmount.text.toString())
                        }
                    }

                }
            }
        })
        // Quantity watcher with the same flow as the price watcher above, except that it allows
        // eight decimal places.
        binding.etCoinAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.toString() != "") {

                    // Unparsable text clears the field, and the re-entrant call then sees empty
                    // text and returns.
                    val value = try {
                        BigDecimal(s.toString())
                    } catch (e: NumberFormatException) {
                        binding.etCoinAmount.setText("")
                        return
                    }
                    if (value.compareTo(BigDecimal("1000000.00")) > 0) {
                        binding.etCoinAmount.setText("1000000.00")
                        return
                    }
                    val temp = s.toString()
                    val posDot = temp.indexOf(".")
                    // Without a dot past position 0 there is nothing to trim, so only etMax is
                    // recalculated.
                    if (posDot <= 0) {
                        when (priceMode) {
                            "0" -> updateMaxAmount(binding.etCoinNum.text.toString(), s.toString())
                            "1" -> {
                                price = coin.getCoinFloatSumPrice(false, binding.etRate.text.toString().toDouble())
                                updateMaxAmount(price, binding.etCoinAmount.text.toString())
                            }
                        }
                        return
                    }
                    // With eight decimals allowed, "0.123456789" (dot at 1, length 11, 11 - 1 - 1
                    // = 9 > 8) loses the character at index 10 and becomes "0.12345678".
                    if (temp.length - posDot - 1 > 8) {
                        s.delete(posDot + 9, posDot + 10)
                    }
                    // In mode "0" the price is read from etCoinNum and the quantity from this
                    // field's own text.
                    when (priceMode) {
                        "0" -> updateMaxAmount(binding.etCoinNum.text.toString(), s.toString())
                        "1" -> {
                            price = coin.getCoinFloatSumPrice(false, binding.etRate.text.toString().toDouble())
                            updateMaxAmount(price, binding.etCoinAmount.text.toString())
                        }
                    }
                }
            }
        })
        binding.etRate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val edNum = binding.etRate.text.toString().toDouble()
                    // subtractCoinFloat and addCoinFloat return whether another step down or up is
                    // allowed from this rate, and the results enable or disable the minus and plus
                    // buttons.
                    val icSub = coin.subtractCoinFloat(edNum, false)
                    val icAdd = coin.addCoinFloat(edNum, false)
                    LogUtils.e("LogUtils", "etNum " + edNum + "  icSub " + icSub + " icAdd  " + icAdd)
                    binding.imReduce.setEnabled(icSub)
                    binding.imAdd.setEnabled(icAdd)
                    // Converts the rate into a unit price through the coin, then refreshes etMax
                    // with the current quantity.
                    price = coin.getCoinFloatSumPrice(false, edNum)
                    LogUtils.e("LogUtils", "getCoinFloatSumPrice（）price = " + price)
                    updateMaxAmount(price, binding.etCoinAmount.text.toString())
                }
            }
        })

        //最小交易金额
        binding.etMin.addTextChangedListener(object : TextWatcher {
            // Minimum order amount: extra decimals are removed first, then the cap is checked, and
            // any parse failure clears the field.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.toString() != "") {

                    val temp = s.toString()
                    val posDot = temp.indexOf(".")
                    // Only a dot after the first character starts trimming, so ".123" stays as
                    // typed and is then parsed.
                    if (posDot > 0) {
                        if (temp.length - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4)
                        }
                    }
                    // Parses after trimming, so "12.345" becomes "12.34" first; because the trim
                    // re-fires this watcher, each pass parses its own text.
                    try {
                        //限定数字大小
                        val max = BigDecimal("1000000.00")
                        val value = BigDecimal(s.toString())
                        if (value.compareTo(max) > 0) {
                            // Putting in the cap re-enters this watcher with "1000000.00", which
                            // is in range, so the chain ends there.
                            binding.etMin.setText("1000000.00")
                        }
                    } catch (e: Exception) {
                        binding.etMin.setText("")
                        return
                    }

                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }
        })
        //最大交易金额
        binding.etMax.addTextChangedListener(object : TextWatcher {
            // Maximum order amount; this field is also written by updateMaxAmount, so computed
            // totals pass through the same trim and cap.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.toString() != "") {
                    val temp = s.toString()
                    val posDot = temp.indexOf(".")
                    if (posDot > 0) {
                        if (temp.length - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4)
                        }
                    }
                    // A computed total can go over the cap: price 100 times quantity 20000 gives
                    // "2000000.00", which is replaced by "1000000.00".
                    try {
                        val max = BigDecimal("1000000.00")
                        val maxValue = BigDecimal(s.toString())
                        if (maxValue.compareTo(max) > 0) {
                            binding.etMax.setText("1000000.00")
                            return
                        }
                    } catch (e: Exception) {
                        binding.etMax.setText("")
                        return
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }
        })
        // Only refreshes the confirm button; etLimit is filled from ApiUtils.getPayLimitTime in
        // initView.
        binding.etLimit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (binding.etLimit.getText().toString().length > 0) {
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateConfirmButton()

            }
        })
        binding.etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        // Applies the filter from StringUtil.getInputFilter to the remark; the !! throws if that
        // call returns null.
        binding.etRemark.setFilters(arrayOf<InputFilter>(StringUtil.getInputFilter()!!))

    }
    /**
     * Sets etMax to price times quantity truncated to two decimals, e.g. "6.789" times "3" is
     * 20.367, shown as "20.36"; an empty or unparsable price or quantity clears etMax, which also
     * turns the confirm button off.
     */
    fun updateMaxAmount(price: String, num: String) {

        val maxAmount: String
        try {
            maxAmount = BigDecimal(price).multiply(BigDecimal(num)).setScale(2, BigDecimal.ROUND_DOWN).toString()
            binding.etMax.setText(maxAmount)
        } catch (e: Exception) {
            binding.etMax.setText("")
            return
        }

    }

    /**
     * Same product as updateMaxAmount but with no view side effects; it returns "" when either
     * value does not parse, and showPwdDialog uses it for the estimated total.
     */
    fun calculateTotal(num: String, price: String): String {
        var maxAmount = ""
        try {
            maxAmount = BigDecimal(num).multiply(BigDecimal(price)).setScale(2, BigDecimal.ROUND_DOWN).toString()
        } catch (e: Exception) {
            e.printStackTrace()

        }
        return maxAmount
    }
    private var initialFlag = true
    /**
     * Stays empty until a PayTypeEvent is accepted, and updateConfirmButton keeps the button off
     * while it is empty.
     */
    private var payMethod = ""
    fun setPayMethod(value: String) {
        payMethod=value
    }
    /**
     * Replaced by the list carried in each accepted PayTypeEvent and read only by buildPayJson.
     */
    private var payAddresses: ArrayList<PayAddress> = ArrayList()
    fun setPayAddresses(value: ArrayList<PayAddress>) {
        payAddresses=value
    }

    /**
     * initView adds a single tab, so position 0 is the only case handled: it shows the
     * floating-price section, sets priceMode "1" and recomputes price and etMax.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        if (binding.tabLayout.getSelectedTabPosition() === 0) {
            binding.rlFix.visibility = View.GONE
            binding.rlChange.visibility = View.VISIBLE
            priceMode = "1"
            updateConfirmButton()
            price=coin.getCoinFloatSumPrice(false, binding.etRate.text.toString().toDouble())
            updateMaxAmount(price, binding.etCoinAmount.text.toString())
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    /**
     * Shows the floating or fixed section from the default priceMode "1" and disables etRate, so
     * the rate changes only through the minus and plus buttons or a coin change.
     */
    fun initView(item: BuyItem?) {
        binding.rlChange.setVisibility(if (priceMode == "1") View.VISIBLE else View.GONE)
        binding.rlFix.setVisibility(if (priceMode == "1") View.GONE else View.VISIBLE)
        binding.etRate.setEnabled(false)

        // The one tab added here is the one onTabSelected checks at position 0.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.otc_change_price)))
        binding.tabLayout.addOnTabSelectedListener(this)
        // Steps the rate down through the coin's getSubtractCoinFloat; the new text fires the rate
        // watcher, which updates button states, price and etMax. Any exception is only printed and
        // the rate stays as it was.
        binding.imReduce.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val edNumFinal: Double
                try {
                    val edNum = binding.etRate.text.toString().toDouble()
                    edNumFinal = coin.getSubtractCoinFloat(edNum, false).toDouble()
                    binding.etRate.setText(edNumFinal.toString())
                    updateConfirmButton()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
        // Same as the minus button but steps up through getAddCoinFloat.
        binding.imAdd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val edNumFinal: Double
                try {
                    val edNum = binding.etRate.text.toString().toDouble()
                    edNumFinal = coin.getAddCoinFloat(edNum, false).toDouble()
                    binding.etRate.setText(edNumFinal.toString())
                    updateConfirmButton()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
        //出价
        binding.etCoinNum.hint = getString(R.string.otc_sell_price_tip)
        // Gives the decimal number keyboard to the amount, price, minimum and maximum fields;
        // etLimit gets whole numbers only.
        binding.etCoinAmount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.etCoinNum.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.etMin.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.etMax.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.etLimit.inputType = InputType.TYPE_CLASS_NUMBER

        // Opens the picker with the current selection, then replaces the previous event
        // subscription so repeated taps do not stack listeners.
        binding.layoutPayType.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                SelectPayTypeActivity.start(context!!, payType, payId, true, true, null)
                compositeDisposable.dispose()
                compositeDisposable = CompositeDisposable()
                awaitingPayType = true
                RxBus.toObservable(PayTypeEvent::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Observer<PayTypeEvent> {

                            // Adding the disposable here lets both the next tap and onDestroyView
                            // cancel this subscription.
                            override fun onSubscribe(d: Disposable) {
                                compositeDisposable.add(d)
                            }

                            override fun onNext(t: PayTypeEvent) {
                                // Only the first event after a tap is used; the flag is cleared
                                // below, so later events are ignored.
                                if (awaitingPayType) {
                                    payType = t.type
                                    payMethod = payType
                                    payId = t.id
                                    // The !! throws if the event carries no address list.
                                    payAddresses = t.list!!
                                    updatePayIcons(t.type)
                                    awaitingPayType = false
                                    // payJson is rebuilt from the new addresses before the button
                                    // check, so submitAdvert sends the latest selection.
                                    buildPayJson()
                                    updateConfirmButton()
                                }
                            }

                            override fun onError(e: Throwable) {}

                            override fun onComplete() {}
                        })
            }
        })
        binding.layoutCoinType.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The coin dialog opens only after coin data has arrived.
                if (coinList.isNotEmpty()) {
                    showCoinTypeDialog()
                }
            }
        })
        binding.layoutRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Pull to refresh only hides the spinner straight away.
                binding.layoutRefresh.setRefreshing(false)

            }
        })
        // Shows the payment time limit plus a minutes label; submitAdvert sends the value from
        // ApiUtils again, not this field's text.
        binding.etLimit.text = ApiUtils.getPayLimitTime() + getString(R.string.otc_mins)

        binding.btnConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The password dialog opens only when validateAmounts passes.
                if (validateAmounts()) {
                    showPwdDialog()
                }
            }
        })
        // Observes with this fragment as LifecycleOwner, so updates stop when the fragment's
        // lifecycle ends.
        AccountInfoLiveData.observe(this as LifecycleOwner, android.arch.lifecycle.Observer<AccountInfo> { accountInfo ->
            if (accountInfo != null) {
                capitalPassword = accountInfo.capitalPword.toString()
            }

        })
        binding.layoutPriceInfo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Needs the fragment attached to an activity; the content is set after show() and
                // the confirm button only cancels the dialog.
                val simpleDialog = SimpleDialog(activity!! as Context)
                simpleDialog.show()
                simpleDialog.setContent(coin.coinPriceInfo)
                simpleDialog.setConfirmText(CtxUtil.getString2(R.string.got_it))
                simpleDialog.setOnConfirmClickListener(View.OnClickListener {
                    simpleDialog.cancel()
                })

            }
        })

        // Sets the first button state; it starts off because payMethod is still empty.
        updateConfirmButton()
    }
    /**
     * Checks the quantity against the coin balance in mode "0" only, then checks in both modes
     * that the minimum does not exceed the maximum, showing tvError2 or tvError3 and returning
     * false on failure; equal limits pass.
     */
    fun validateAmounts(): Boolean {
        //判断用户设置的最小交易额小于最大交易额
        minAmount = binding.etMin.getText().toString()
        maxAmount = binding.etMax.getText().toString()
        val amount = binding.etCoinAmount.getText().toString()
        when (priceMode) {
            "0" -> if (priceMode == "0") {
                //判断输入的金额是否超过自己所持有的币种

                val amount1 = BigDecimal(amount)
                // Parses the balance after a !! null check; with amount "5" and balance "3",
                // compareTo gives 1 and the quantity error is shown.
                val myNum = BigDecimal(coin.balance!!)
                val result: Int = amount1.compareTo(myNum)
                if (result > 0) {
                    binding.tvError2.visibility = View.VISIBLE
                    return false
                } else {
                    binding.tvError2.visibility = View.GONE
                }
            }
            "1" -> if (priceMode == "1") {


            }
        }
        // The button needs both fields non-empty, but text such as "." would make BigDecimal throw
        // here; for example, min "500" and max "200" show tvError3.
        if (BigDecimal(minAmount).compareTo(BigDecimal(maxAmount)) > 0) {
            binding.tvError3.visibility = View.VISIBLE
            return false
        } else {
            binding.tvError3.visibility = View.GONE
            return true
        }

    }

    private var minAmount = ""
    private var maxAmount = ""
    private var unusedText = ""
    /**
     * Shows a bottom-aligned, full-width sheet with the quantity, coin symbol and estimated total;
     * the password field submits by itself once six characters are typed.
     */
    fun showPwdDialog() {
        val selectDialog = Dialog(getContext(), R.style.DialogTheme)
        //填充对话框的布局
        val inflate = View.inflate(getContext(), R.layout.popup_otc_password, null)

        //将布局设置给Dialog
        selectDialog.setContentView(inflate)

        val dialogWindow = selectDialog.window

        //设置Dialog从窗体底部弹出
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle)
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        //显示对话框
        selectDialog.show()

        // The close button dismisses the sheet without submitting.
        inflate.findViewById<View>(com.mlb.wallet.android.R.id.btn_close).setOnClickListener { selectDialog.dismiss() }
        (inflate.findViewById<View>(R.id.tv_amount) as TextView).text = binding.etCoinAmount.text.toString() + coin.coin
        val mPrice: String
        // Chooses the unit price for the estimate: etCoinNum in mode "0", the coin-derived price
        // in mode "1", and "" otherwise, which makes calculateTotal return "".
        when (priceMode) {
            "0" ->
                //手动输入单价
                mPrice = binding.etCoinNum.text.toString()
            "1" ->
                //动态
                mPrice = coin.getCoinFloatSumPrice(false, binding.etRate.text.toString().toDouble())
            else ->
                mPrice = ""
        }
        (inflate.findViewById<View>(R.id.tv_num) as TextView).text = "≈" + calculateTotal(binding.etCoinAmount.text.toString(), mPrice)
        (inflate.findViewById<View>(R.id.et_password) as PwdInputView).setGridBackground(true)
        (inflate.findViewById<View>(R.id.et_password) as PwdInputView).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val string = s.toString()
                // Submits when the text reaches exactly six characters and dismisses the sheet
                // right away, before the request returns.
                if (string.length == 6) {
                    submitAdvert(string)
                    selectDialog.dismiss()
                }
            }
        })
        // Opens the user settings screen and leaves the sheet open.
        inflate.findViewById<View>(R.id.tv_set_pw).setOnClickListener({
            UserSetActivity.start(_mActivity as Context)
        })


    }

    /**
     * Starts from etRate and etCoinNum and then blanks one of them by mode: mode "0" sends an
     * empty price and etCoinNum as num, mode "1" sends the rate as price and the coin's
     * getCoinAmountFloat as num.
     */
    fun submitAdvert(password: String) {
        var price: String
        var num: String
        price = binding.etRate.text.toString()
        num = binding.etCoinNum.text.toString()

        when (priceMode) {
            "0" ->
                //手动输入单价
                price = ""
            "1" -> {
                //动态
                num = coin.getCoinAmountFloat(false)
            }
        }
        // Arguments in order: currency, advert type, coin symbol, payment JSON, num, quantity, an
        // empty string, minimum, maximum, limit time, trimmed remark, price mode, price and
        // password.
        ChainApp.getInstance().getApplicationComponent().getCenterWalletManager().publishOtcAdvert(currency, advertType, coin.coin, payJson,
                num, binding.etCoinAmount.text.toString(), "", binding.etMin.text.toString(), binding.etMax.text.toString(),
                ApiUtils.getPayLimitTime(), binding.etRemark.text.toString().trim(), priceMode, price, password)
                .compose(RxUtil.applySchedulers())
                .subscribe(Consumer<OTCResultData> {
                    // On success it opens the new advert's detail page with the returned advertId
                    // (asserted non-null) and finishes the host activity.
                    Toast.makeText(getContext(), getString(R.string.otc_save_ok), Toast.LENGTH_SHORT).show()
                    OtcAdverDetailActivity.start(getContext()!!, it.advertId!!)
                    getActivity()!!.finish()
                }, Consumer<Throwable> {
                    // On failure it shows the error message, or the throwable's string form when
                    // the message is null.
                    ViewUtil.makeSnackbar(binding.layoutContent, it.message ?: it.toString(), -1)
                })

    }
    /**
     * Empty until buildPayJson runs after a payment selection.
     */
    private var payJson: String = ""
    private var advertType = "SELL"
    /**
     * "1" selects floating pricing from the coin and rate, "0" fixed pricing from etCoinNum, and
     * the value is sent as is to publishOtcAdvert.
     */
    private var priceMode = "1"
    private var price = ""
    private var currency = "CNY"
    private var defaultPrice = BigDecimal("160.09")
    private var delayMillis = 300000L
    /**
     * Builds JSON by string concatenation: each address becomes an object with payType and
     * account, and bank_transfer entries also get bankName plus subBankName taken from
     * bankOfDeposit.
     */
    fun buildPayJson() {
        payJson = "{\"payments\":["
        for (item in payAddresses) {

            if ("bank_transfer" == item.payment) {
                payJson += "{\"payType\":\"" + item.payment + "\"" +
                        ",\"account\":\"" + item.account + "\"" +
                        ",\"bankName\":\"" + item.bankName + "\"" +
                        ",\"subBankName\":\"" + item.bankOfDeposit + "\"},"
            } else
                payJson += "{\"payType\":\"" + item.payment + "\"" +
                        ",\"account\":\"" + item.account + "\"},"
        }
        // Drops the trailing comma after the last object before closing; with no addresses the
        // result is {"payments":[]}.
        payJson = payJson.removeSuffix(",") + "]}"
    }
    /**
     * Matches type by substring, so one type string can show several icons; an empty type shows
     * only the select prompt.
     */
    fun updatePayIcons(type: String) {

        if (type.length == 0) {
            binding.tvSelect.visibility = View.VISIBLE
            binding.ivWin.visibility = View.GONE
            binding.ivAlipay.visibility = View.GONE
            binding.ivBank.visibility = View.GONE
        } else {
            // If a non-empty type matches none of the three substrings, every icon is hidden and
            // tvSelect keeps the visibility it had before.
            if (type.contains("win")) {
                binding.ivWin.visibility = View.VISIBLE
                binding.tvSelect.visibility = View.GONE
            } else
                binding.ivWin.visibility = View.GONE

            if (type.contains("alipay")) {
                binding.ivAlipay.visibility = View.VISIBLE
                binding.tvSelect.visibility = View.GONE
            } else
                binding.ivAlipay.visibility = View.GONE

            if (type.contains("bank")) {
                binding.ivBank.visibility = View.VISIBLE
                binding.tvSelect.visibility = View.GONE
            } else
                binding.ivBank.visibility = View.GONE
        }

    }

    /**
     * Fills coin data only the first time: null input or an already filled list is ignored, and no
     * views are refreshed here.
     */
    fun loadCoinData(coinInfo: DataCoinInfo?) {
        if (coinInfo == null || coinList.isNotEmpty()) return
        coinList = coinInfo.accountInfo
        coin = coinList[0]
    }

    /**
     * Shows a bottom sheet with one row per coin in coinList; tapping a row switches the coin and
     * updates the header, icon, symbol, rate and quantity hint.
     */
    fun showCoinTypeDialog() {

            val selectDialog = Dialog(getContext(), R.style.DialogTheme)
            //填充对话框的布局
            val inflate = View.inflate(getContext(), R.layout.popup_otc_coin_type, null)
            for (item in coinList) {
                val contentView = View.inflate(getContext(), R.layout.popup_otc_coin_type_item, null)
                (contentView.findViewById<View>(R.id.tv_alipay) as TextView).text = item.coin
                contentView.setOnClickListener {
                    binding.type.text = getString(R.string.otc_sell_coin) + " " + item.coin
                    // Unlike updateCoinViews, this load is tied to the fragment through
                    // GlideApp.with(this).
                    GlideApp.with(this)
                            .load(item.icon)
                            .placeholder(R.mipmap.ic_hicoin)
                            .dontAnimate()
                            .into(binding.ivCoin)
                    binding.tvSymbol.text = item.coin
                    // coin is reassigned before etRate is set, so its watcher runs against the
                    // newly selected coin. The mode "1" block below recomputes the price with it.
                    coin = item
                    binding.etRate.setText(item.getCoinFloat(false))
                    if (priceMode == "1") {
                        price = coin.getCoinFloatSumPrice(false, binding.etRate.text.toString().toDouble())
                        updateMaxAmount(price, binding.etCoinAmount.text.toString())
                    }
                    // Sets the quantity hint to the otc_sell_hint text formatted with the selected
                    // coin's balance.
                    binding.etCoinAmount.hint = String.format(getString(R.string.otc_sell_hint), coin.balance)
                    selectDialog.dismiss()
                }
                (inflate.findViewById<View>(R.id.ly_content) as LinearLayout).addView(contentView)
            }

            //将布局设置给Dialog
            selectDialog.setContentView(inflate)
            // tv_cancel is looked up through the dialog after show(), which works because
            // setContentView has already attached the inflated layout.
            val dialogWindow = selectDialog.window
            //设置Dialog从窗体底部弹出
            dialogWindow!!.setGravity(Gravity.BOTTOM)
            dialogWindow.setWindowAnimations(R.style.main_menu_animStyle)
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

        //显示对话框
        selectDialog.show()
            (selectDialog.findViewById<View>(R.id.tv_cancel) as TextView).setOnClickListener {
                selectDialog.dismiss()
            }



    }

    /**
     * The required price field depends on the mode, etCoinNum in "0" and etRate in "1"; any other
     * mode keeps the button off. Quantity, minimum, maximum, limit and a chosen payment method are
     * required in both modes.
     */
    private fun updateConfirmButton() {
        var isTotalValid = false;
        when (priceMode) {
            "0" -> isTotalValid = !TextUtils.isEmpty(binding.etCoinNum.getText());
            "1" -> isTotalValid = !TextUtils.isEmpty(binding.etRate.getText());
        }
        binding.btnConfirm.setEnabled(isTotalValid
                && !TextUtils.isEmpty(binding.etCoinAmount.getText())
                && !TextUtils.isEmpty(binding.etMin.getText())
                && !TextUtils.isEmpty(binding.etMax.getText())
                && !TextUtils.isEmpty(binding.etLimit.getText())
                && payMethod.length > 0)
    }

    companion object {
        /**
         * Takes no arguments; coin data reaches the fragment through RxBus, loadCoinData or the
         * setters.
         */
        fun newInstance(): AdvertSellFragment = AdvertSellFragment()
    }

    override fun onDestroyView() {
        // Disposes both bus subscriptions so late events cannot touch the binding after the view
        // is torn down; a later pay-type tap creates a fresh CompositeDisposable.
        dataCoinDisposable?.dispose()
        compositeDisposable.dispose()
        super.onDestroyView()
    }
}
