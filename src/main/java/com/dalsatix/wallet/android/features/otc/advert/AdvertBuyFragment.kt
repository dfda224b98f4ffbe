/*
 * Builds and submits a buy-side OTC advert form. The user enters a coin amount and either a price
 * typed directly (mode "0") or a rate stepped by buttons (mode "1"), plus min/max limits and
 * payment methods, then confirms with a six-character password. Text watchers trim decimals, cap
 * values at 1000000.00, recompute the shared price and overwrite the max limit with price times
 * amount, and re-check whether the confirm button is enabled. The coin list arrives through an
 * RxBus subscription and can be changed from a bottom-sheet picker. A confirm tap runs
 * validateInputs, then showPwdDialog, then submitAdvert.
 */
package com.dalsatix.wallet.android.features.otc.advert

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.CountDownTimer
import android.support.design.widget.Snackbar
import android.support.design.widget.TabLayout
import android.text.Editable
import android.text.InputType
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
import com.dalsatix.wallet.android.databinding.FragmentAdvertBuyBinding
import com.dalsatix.wallet.android.features.base.BaseFragment
import com.dalsatix.wallet.android.features.center.password.UserSetActivity
import com.dalsatix.wallet.android.features.dialog.SimpleDialog
import com.dalsatix.wallet.android.util.CtxUtil
import com.dalsatix.wallet.android.util.GlideApp
import com.dalsatix.wallet.android.util.RxUtil
import com.dalsatix.wallet.android.util.StringUtil
import com.dalsatix.wallet.android.widget.PwdInputView
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.base.RxBus
import com.dalsatix.wallet.android.util.RxUtil as BaseRxUtil
import com.dalsatix.wallet.base.utils.ViewUtil
import com.just.agentweb.LogUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.math.BigDecimal

class AdvertBuyFragment : BaseFragment(), TabLayout.OnTabSelectedListener {

    companion object {
        fun newInstance(): AdvertBuyFragment {
            return AdvertBuyFragment()
        }
    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds the RxBus subscription from subscribeCoinInfo. It is disposed in onDestroyView because
     * its callback writes to binding views.
     */
    private var coinInfoDisposable: Disposable? = null

    lateinit var binding: FragmentAdvertBuyBinding
    /**
     * Shared price string. It is rewritten by the etCoinNum, etCoinAmount and etRate watchers,
     * onTabSelected, the coin picker and validateInputs, and is fed into updateMaxAmount. In mode
     * "0" it is the etCoinNum text; in mode "1" it is the result of coin.getCoinFloatSumPrice.
     */
    var price = ""
    /**
     * Snapshots of the etMin and etMax text, refreshed each time validateInputs runs.
     */
    private var minAmount = ""
    private var maxAmount = ""

    private var remark = ""
    private var exchangeRate = BigDecimal("160.09")
    private var refreshIntervalMs: Long = 300000L
    /**
     * "0" shows rlFix and reads the price from etCoinNum; "1" shows rlChange and derives the price
     * from etRate through the coin. Only onTabSelected changes it, and it sets "1".
     */
    var mode = "0"
        private set
    /**
     * tradeType and currency are passed unchanged to publishOtcAdvert.
     */
    private var tradeType = "BUY"
    private var currency = "CNY"
    /**
     * Comma-terminated list of chosen payment tokens, written only by the complete button in
     * showBottomDialog. It must be non-empty for updateConfirmButton to enable the confirm button.
     */
    var paymentMethods = ""
    /**
     * Filled from AccountInfoLiveData's capitalPword. When non-empty, the confirm button opens the
     * password dialog; when empty, it starts UserSetActivity instead.
     */
    var extraInfo = ""
    private var initialized = true
    /**
     * lateinit, assigned by subscribeCoinInfo, initCoinList or the coin picker. Reading it before
     * any of these throws UninitializedPropertyAccessException, which is why updateCoinDisplay
     * checks coinList first.
     */
    lateinit var coin: CoinInfo
    var coinList: List<CoinInfo> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Every other method reads binding, so they may only run after this inflation.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_advert_buy, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // The subscriber touches views of the view being destroyed, so the subscription is
        // disposed here. Nulling the field leaves no stale handle for the next subscribeCoinInfo
        // call.
        coinInfoDisposable?.dispose()
        coinInfoDisposable = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView sets input types, listeners and the etLimit text before initClick attaches the
        // watchers, so those setup writes bypass the watchers. updateCoinDisplay runs last, so its
        // etRate write does reach the etRate watcher.
        initView(null)
        initClick()
        subscribeCoinInfo()
        updateCoinDisplay()
    }

    fun updateCoinDisplay() {
        // coinList and coin are always assigned together, so a non-empty list means coin is
        // initialised.
        if (coinList.isNotEmpty()) {
            binding.type.text = CtxUtil.getString2(R.string.otc_buy_coin) + " " + coin.coin
            // Glide is bound to the application's base context here, not to the fragment, so this
            // load does not follow the fragment lifecycle.
            ChainApp.getInstance().baseContext.let {
                GlideApp.with(it)
            }.load(coin.icon)
                .placeholder(R.mipmap.ic_hicoin)
                .dontAnimate().into(binding.ivCoin)
            binding.tvSymbol.text = coin.coin
            // Writing etRate fires its watcher, which refreshes the step-button states, price and
            // etMax for this coin.
            binding.etRate.setText(coin.getCoinFloat(true))
        }
    }


    fun initClick() {
        // In mode "0" this field is the price, and each valid edit sets etMax to this value times
        // etCoinAmount. In mode "1" the typed value is ignored for pricing.
        binding.etCoinNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every change, including the re-entrant passes caused by the trimming and
                // capping edits in afterTextChanged.
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                if (s.toString() != "") {
                    val value = try {
                        BigDecimal(s.toString())
                    } catch (e: NumberFormatException) {
                        // Incomplete input such as a lone "."
                        return
                    }
                    // Example: "2000000" is replaced by "1000000.00". The setText re-enters this
                    // watcher, the new value compares equal to the cap, and the loop stops.
                    if (value.compareTo(BigDecimal("1000000.00")) > 0) {
                        binding.etCoinNum.setText("1000000.00")
                        return
                    }
                    val posDot = s.toString().indexOf(".")
                    // A posDot of -1 (no dot) or 0 (leading dot, e.g. ".5") skips the trimming
                    // below and goes straight to recomputing.
                    if (posDot <= 0) {
                        when (mode) {
                            "0" -> updateMaxAmount(s.toString(), binding.etCoinAmount.text.toString())
                            "1" -> {
                                // In mode "1" the price comes from etRate through the coin, not
                                // from this field.
                                val etNum = binding.etRate.text.toString().toDouble()
                                price = coin.getCoinFloatSumPrice(true, etNum)
                                updateMaxAmount(price, binding.etCoinAmount.text.toString())
                            }
                        }
                        return
                    }
                    // Keep at most two decimal places
                    if (s.length - posDot - 1 > 2) {
                        // Deletes one character, the third decimal. Example: "12.345" has posDot 2
                        // and three decimals, so index 5 is removed, giving "12.34". The deletion
                        // re-enters this watcher, so a pasted long fraction loses one digit per
                        // pass until two remain.
                        s.delete(posDot + 3, posDot + 4)
                    }
                    when (mode) {
                        "0" -> updateMaxAmount(s.toString(), binding.etCoinAmount.text.toString())
                        "1" -> {
                            val etNum = binding.etRate.text.toString().toDouble()
                            price = coin.getCoinFloatSumPrice(true, etNum)
                            updateMaxAmount(price, binding.etCoinAmount.text.toString())
                        }
                    }
                }
            }
        })

        // Coin amount field, allowing up to eight decimals. Each valid edit sets etMax to the
        // current price times this amount.
        binding.etCoinAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                if (s.toString() != "") {
                    val value = try {
                        BigDecimal(s.toString())
                    } catch (e: NumberFormatException) {
                        // Incomplete input such as a lone "."
                        return
                    }
                    if (value.compareTo(BigDecimal("1000000.00")) > 0) {
                        binding.etCoinAmount.setText("1000000.00")
                        return
                    }
                    val posDot = s.toString().indexOf(".")
                    if (posDot <= 0) {
                        // Mode "0" pairs etCoinNum as the price with this text as the amount.
                        when (mode) {
                            "0" -> updateMaxAmount(
                                binding.etCoinNum.text.toString(),
                                s.toString()
                            )

                            "1" -> {
                                val etNum = binding.etRate.text.toString().toDouble()
                                price = coin.getCoinFloatSumPrice(true, etNum)
                                updateMaxAmount(price, binding.etCoinAmount.text.toString())
                            }
                        }
                        return
                    }
                    // Keep at most eight decimal places
                    if (s.length - posDot - 1 > 8) {
                        // Example: "0.123456789" has posDot 1 and nine decimals, so index 10 is
                        // removed, giving "0.12345678". The edit re-enters this watcher.
                        s.delete(posDot + 9, posDot + 10)
                    }
                    when (mode) {
                        "0" -> updateMaxAmount(
                            binding.etCoinNum.text.toString(),
                            s.toString()
                        )

                        "1" -> {
                            val etNum = binding.etRate.text.toString().toDouble()
                            price = coin.getCoinFloatSumPrice(true, etNum)
                            updateMaxAmount(price, binding.etCoinAmount.text.toString())
                        }
                    }
                }

            }
        })

        // etRate is disabled in initView, so it changes only through setText from
        // updateCoinDisplay, the coin picker and the imReduce/imAdd buttons.
        binding.etRate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) return

                val etNum = binding.etRate.text.toString().toDouble()
                val icSub = coin.subtractCoinFloat(etNum, true)
                val icAdd = coin.addCoinFloat(etNum, true)
                LogUtils.e("LogUtils","etNum $etNum  icSub $icSub icAdd  $icAdd")
                // subtractCoinFloat and addCoinFloat return Booleans that enable or disable each
                // step button for the current rate.
                binding.imReduce.isEnabled = icSub
                binding.imAdd.isEnabled = icAdd
                price = coin.getCoinFloatSumPrice(true, etNum)
                LogUtils.e("LogUtils", "getCoinFloatSumPrice（）price = $price")
                // Runs in either mode. It sets etMax from the rate-derived price times the current
                // amount.
                updateMaxAmount(price, binding.etCoinAmount.text.toString())
            }
        })
        // Unlike the amount watchers, this one never touches price or etMax. It trims to two
        // decimals, caps at 1000000.00, and clears the field when the text does not parse (e.g. a
        // lone ".").
        binding.etMin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                if (s.toString() != "") {
                    val posDot = s.toString().indexOf(".")
                    // Only a dot after index 0 triggers trimming. Example: "5.678" becomes "5.67".
                    if (posDot > 0) {
                        if (s.length - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4)
                        }
                    }
                    try {
                        // The capped text re-enters the watcher with an equal value, so no further
                        // change happens.
                        if (BigDecimal(s.toString()).compareTo(BigDecimal("1000000.00")) > 0) {
                            binding.etMin.setText("1000000.00")
                        }
                    } catch (e: Exception) {
                        // Clearing re-enters the watcher with empty text, which skips every check.
                        binding.etMin.setText("")
                    }
                }

            }
        })
        // Mirrors the etMin watcher, but also receives the programmatic writes from
        // updateMaxAmount. Those already have two decimals, so they pass unchanged unless above
        // the cap. Example: price "2000" times amount "600" is "1200000.00", which becomes
        // "1000000.00".
        binding.etMax.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                if (s.toString() != "") {
                    val posDot = s.toString().indexOf(".")
                    if (posDot > 0) {
                        if (s.length - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4)
                        }
                    }
                    try {
                        if (BigDecimal(s.toString()).compareTo(BigDecimal("1000000.00")) > 0) {
                            binding.etMax.setText("1000000.00")
                        }
                    } catch (e: Exception) {
                        binding.etMax.setText("")
                    }
                }

            }
        })

        binding.etLimit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {
                val a = binding.etLimit.text.toString()
                if (a.isEmpty()) {

                } else {

                }
            }
        })


        binding.etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }


    /**
     * Called by the watchers, onTabSelected and the coin picker, so a max typed by the user is
     * overwritten whenever price or amount changes. Example: price "7.05" and num "3.333" give
     * 23.49765, and ROUND_DOWN yields "23.49". An empty or unparsable input, e.g. num "", clears
     * etMax.
     */
    fun updateMaxAmount(price: String, num: String) {
        // Max total amount = price * num, truncated to two decimals
        try {
            val total = BigDecimal(price).multiply(BigDecimal(num))
            val totalStr = total.setScale(2, BigDecimal.ROUND_DOWN).toString()
            binding.etMax.setText(totalStr)
        } catch (e: Exception) {
            binding.etMax.setText("")
        }
    }

    /**
     * Same arithmetic as updateMaxAmount, but returns the text for the password dialog instead of
     * writing a view. Example: "2.5" times "7.10" is 17.750, which becomes "17.75". Invalid input
     * returns "".
     */
    fun multiplyPrices(num: String, price: String): String {
        var result = ""

        try {
            // 1. 将字符串转换为 BigDecimal 类型
            val numDecimal = BigDecimal(num)
            val priceDecimal = BigDecimal(price)

            // 2. 执行乘法操作
            val res = numDecimal.multiply(priceDecimal)

            // 3. 处理小数位数（两位小数，向下截断）
            result =
                res.setScale(2, BigDecimal.ROUND_DOWN)
                    .toString()
        } catch (e: Exception) {
            // 错误处理 - 输入无效时返回空字符串
            e.printStackTrace()
            result = ""
        }

        return result
    }

    /**
     * Each DataCoinInfo posted on RxBus replaces coinList and resets coin to its first entry,
     * overriding any picker choice. Disposing the previous subscription first keeps only one
     * active subscription across repeated calls.
     */
    fun subscribeCoinInfo() {
        coinInfoDisposable?.dispose()
        coinInfoDisposable = RxBus.toObservable(DataCoinInfo::class.java).observeOn(AndroidSchedulers.mainThread()).compose(RxUtil.applySchedulers())
            .subscribe(Consumer<DataCoinInfo> { info ->
                coinList = info.accountInfo
                coin = coinList[0]
                updateCoinDisplay()
            })
    }

    /**
     * Only one tab is added, and it starts unselected, so mode stays "0" until the user taps it
     * and onTabSelected fires.
     */
    fun initView(advert: BuyItem?) {
        // Initialize tabs
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText(
                getString(R.string.otc_change_price)
            ), false
        )
        binding.tabLayout.addOnTabSelectedListener(this)

        binding.imReduce.setOnClickListener {
            try {
                val etNum = binding.etRate.text.toString().toDouble()
                // Steps the rate through the coin and writes it back. The etRate watcher then
                // refreshes the step buttons, price and etMax. Parse failures, e.g. an empty
                // etRate, are swallowed and the click has no effect.
                binding.etRate.setText(coin.getSubtractCoinFloat(etNum, true).toDouble().toString())
                updateConfirmButton()
            } catch (_: Exception) {

            }
        }

        binding.imAdd.setOnClickListener {
            try {
                val etNum = binding.etRate.text.toString().toDouble()
                binding.etRate.setText(coin.getAddCoinFloat(etNum, true).toDouble().toString())
                updateConfirmButton()
            } catch (_: Exception) {

            }
        }

        // mode is still "0" during initial setup, so rlFix is shown and rlChange hidden.
        binding.rlChange.visibility = when (mode) {
            "1" -> View.VISIBLE
            else -> View.GONE
        }

        binding.rlFix.visibility = when (mode) {
            "1" -> View.GONE
            else -> View.VISIBLE
        }

        binding.etRate.isEnabled = false
        binding.etCoinAmount.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.etCoinNum.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.etMin.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        binding.etMax.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        // Integer-only input, although the text below is set programmatically to the limit time
        // plus a minutes suffix.
        binding.etLimit.inputType = InputType.TYPE_CLASS_NUMBER

        // Setup payment type selection
        binding.llPayType.setOnClickListener {
            showBottomDialog()
        }

        // Setup coin selection
        binding.rlSelectCoin.setOnClickListener {
            if (coinList.isNotEmpty())
                showCoinTypeDialog()
        }

        // Payment time limit in minutes
        binding.etLimit.text = "${ApiUtils.getPayLimitTime()}" + getString(R.string.otc_mins)
        binding.layoutRefresh.setOnRefreshListener {
            // Nothing to reload; just stop the refresh indicator
            binding.layoutRefresh.isRefreshing = false
        }

        // Submit button

        binding.btnConfirm.setOnClickListener {
            // Stops the flow when validateInputs finds min above max.
            if (!validateInputs()) {
                return@setOnClickListener
            }

            // 检查是否设置过资金密码
            if (extraInfo.isNotEmpty()) {
                showPwdDialog()
            } else {
                activity?.let {
                    UserSetActivity.start(it)
                }
            }
        }
        // Observed with the fragment as lifecycle owner. A null AccountInfo leaves extraInfo
        // unchanged.
        AccountInfoLiveData.observe(this, Observer<AccountInfo> {
            if (it != null) {
                extraInfo = it.capitalPword.toString()
            }
        })

        binding.tvPriceInfo.setOnClickListener {
            // The dialog content comes from coin.coinPriceInfo, so coin must already be assigned.
            val dialog = SimpleDialog(activity!!)
            dialog.show()
            dialog.setContent(
                coin.coinPriceInfo
            )
            dialog.setConfirmText(CtxUtil.getString2(R.string.got_it))
            dialog.setOnConfirmClickListener(View.OnClickListener {
                dialog.dismiss()
            })
        }

        binding.etRemark.filters = arrayOf(StringUtil.getInputFilter()!!)

        // Update button state
        updateConfirmButton()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Selecting position 0, the only tab, switches to mode "1", swaps the visible panels and
        // recomputes price and etMax from the current rate.
        if(binding.tabLayout.selectedTabPosition == 0){
            binding.rlFix.visibility = View.GONE
            binding.rlChange.visibility = View.VISIBLE

            mode = "1"
            updateConfirmButton()
            // 更新价格计算
            price = coin.getCoinFloatSumPrice(true, binding.etRate.text.toString().toDouble())
            updateMaxAmount(price, binding.etCoinAmount.text.toString())
        }

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}


    /**
     * Side effects: refreshes minAmount, maxAmount and price for the current mode. It returns
     * false and shows tvError3 when min exceeds max, e.g. min "500" and max "200". compareTo
     * ignores scale, so "100" against "100.00" passes. The method relies on etMin and etMax being
     * non-empty, which the confirm button's enablement already requires.
     */
    fun validateInputs(): Boolean {
        minAmount = binding.etMin.text.toString()
        maxAmount = binding.etMax.text.toString()
        val amount = binding.etCoinAmount.text.toString()

        when (mode) {
            "0" -> {
                price = binding.etCoinNum.text.toString()
            }

            "1" -> {
                val etNum = binding.etRate.text.toString().toDouble()
                price = coin.getCoinFloatSumPrice(true, etNum)
            }
        }
        val min = BigDecimal(minAmount)
        val max = BigDecimal(maxAmount)

        return if (min.compareTo(max) > 0) {
            binding.tvError3.visibility = View.VISIBLE
            false
        } else {
            binding.tvError3.visibility = View.GONE
            true
        }
    }

    /**
     * Bottom-sheet summary before submitting. tv_amount shows the amount plus the coin symbol, and
     * tv_num shows the approximate total.
     */
    fun showPwdDialog() {
        val dialog = Dialog(context!!, R.style.DialogTheme)
        val view = View.inflate(context, R.layout.popup_otc_password, null)
        dialog.setContentView(view)

        val window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.main_menu_animStyle)
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.show()

        dialog.findViewById<View>(com.mlb.wallet.android.R.id.btn_close).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.tv_set_pw).setOnClickListener {
            UserSetActivity.start(_mActivity)
        }

        // Update dialog amount and total
        val b = binding.etCoinAmount.text.toString()
        dialog.findViewById<TextView>(R.id.tv_amount).text = b + coin.coin
        var multiply = ""
        // The price is picked per mode, the same way validateInputs does it.
        when (mode) {
            "0" -> {
                multiply = binding.etCoinNum.text.toString()
            }

            "1" -> {
                val etNum = binding.etRate.text.toString().toDouble()
                multiply = coin.getCoinFloatSumPrice(true, etNum)
            }
        }

        // Example: b "2.5" with multiply "7.10" shows "≈17.75". Unparsable values show just "≈".
        dialog.findViewById<TextView>(R.id.tv_num).text = "≈${multiplyPrices(b, multiply)}"


        val pinputview = dialog.findViewById<PwdInputView>(R.id.et_password)
        pinputview.setGridBackground(true)
        dialog.findViewById<PwdInputView>(R.id.et_password)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val passwordStr = s.toString()
                    // Reaching six characters submits at once. The dialog closes right after the
                    // request starts, and the result arrives asynchronously.
                    if (passwordStr.length == 6) {
                        submitAdvert(passwordStr)
                        dialog.dismiss()
                    }
                }
            })

        dialog.findViewById<View>(R.id.tv_set_pw).setOnClickListener {
            UserSetActivity.start(_mActivity)
        }
    }

    /**
     * Mode "0" sends etCoinNum as num with a blank rate. Mode "1" sends etRate as rate and
     * coin.getCoinAmountFloat(true) as num.
     */
    fun submitAdvert(pwd: String) {
        var rate = binding.etRate.text.toString()
        var num = binding.etCoinNum.text.toString()

        when (mode) {
            "0" -> {
                rate = ""
            }

            "1" -> {
                num = coin.getCoinAmountFloat(true)
            }
        }

        // Arguments are positional and must stay in publishOtcAdvert's parameter order. The min
        // and max are read straight from the views, and the remark is trimmed.
        ChainApp.getInstance().getApplicationComponent().getCenterWalletManager()
            .publishOtcAdvert(
                currency,
                tradeType,
                coin.coin,
                paymentMethods,
                num,
                binding.etCoinAmount.text.toString(),
                "",
                binding.etMin.text.toString(),
                binding.etMax.text.toString(),
                ApiUtils.getPayLimitTime(),
                binding.etRemark.text.toString().trim(),
                mode,
                rate,
                pwd
            )
            .compose(BaseRxUtil.applySchedulers())
            .subscribe(Consumer<OTCResultData> {
                // On success, opens the detail screen for the returned advertId and finishes the
                // host activity.
                Toast.makeText(context, getString(R.string.otc_save_ok), Toast.LENGTH_SHORT).show()
                OtcAdverDetailActivity.start(context!!, it.advertId!!)
                activity!!.finish()
            }, Consumer<Throwable> {
                // On failure, shows the error message, or the throwable's string form when the
                // message is null.
                ViewUtil.makeSnackbar(
                    binding.layoutContent, it.message ?: it.toString(), Snackbar.LENGTH_SHORT
                )
            })
    }

    /**
     * Fills only an empty list, so the first non-null info wins and later calls are ignored.
     * subscribeCoinInfo, by contrast, always replaces the list.
     */
    fun initCoinList(info: DataCoinInfo?) {
        if (info != null && coinList.isEmpty()) {
            coinList = info.accountInfo
            coin = coinList[0]
        }
    }

    /**
     * Inflates one row per coin into ly_content. Tapping a row updates the header, icon and
     * symbol, switches coin and reloads the rate.
     */
    fun showCoinTypeDialog() {
        var dialog = Dialog(context!!, R.style.DialogTheme)
        val view = View.inflate(context, R.layout.popup_otc_coin_type, null)
        coinList.forEach { payType ->
            val view_item = View.inflate(context, R.layout.popup_otc_coin_type_item, null)
            view_item.findViewById<TextView>(R.id.tv_alipay).text = payType.coin
            view_item.setOnClickListener {
                binding.type.text = getString(R.string.otc_buy_coin) + " " + payType.coin
                GlideApp.with(this)
                    .load(payType.icon)
                    .placeholder(R.mipmap.ic_hicoin)
                    .dontAnimate().into(binding.ivCoin)
                binding.tvSymbol.text = payType.coin
                // coin is set first, so the etRate watcher pass uses the newly picked coin.
                coin = payType
                binding.etRate.setText(payType.getCoinFloat(true))

                // In mode "0" only the display and rate change; the explicit price and etMax
                // update runs in mode "1".
                if (mode == "1") {
                    // Update price
                    val etNum = binding.etRate.text.toString().toDouble()
                    price = coin.getCoinFloatSumPrice(true, etNum)
                    updateMaxAmount(price, binding.etCoinAmount.text.toString())
                }
                dialog.dismiss()
            }
            view.findViewById<LinearLayout>(R.id.ly_content).addView(view_item)
        }
        dialog.setContentView(view)

        val dialogWindow = dialog.window
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle)
        dialogWindow.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.show()

        dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Local flags are seeded from paymentMethods by substring checks. The checkbox toggles change
     * only these flags and their icons. Only tv_complete commits them; cancel discards them.
     */
    fun showBottomDialog() {
        var dialog = Dialog(context!!, R.style.DialogTheme)
        val view = View.inflate(context, R.layout.popup_otc_pay_type_ok, null)
        dialog.setContentView(view)
        var alipay = paymentMethods.contains("alipay")
        if (alipay) {
            dialog.findViewById<View>(R.id.check).setBackgroundResource(R.mipmap.ic_check)
        }
        var weixin = paymentMethods.contains("weixin_pay")
        if (weixin) {
            dialog.findViewById<View>(R.id.check2).setBackgroundResource(R.mipmap.ic_check)
        }
        var bank_transfer = paymentMethods.contains("bank_transfer")
        if (bank_transfer) {
            dialog.findViewById<View>(R.id.check3).setBackgroundResource(R.mipmap.ic_check)
        }
        val dialogWindow = dialog.window
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle)
        dialogWindow.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.show()

        dialog.findViewById<TextView>(R.id.cancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.findViewById<TextView>(R.id.tv_complete).setOnClickListener {
            // Rebuilt from scratch in fixed order. Ticking only the bank option gives
            // "bank_transfer,"; several ticks join their tokens in dialog order, each ending in a
            // comma. With nothing ticked the list stays "", tvSelect shows, and confirm stays
            // disabled.
            paymentMethods = ""
            if (alipay) {
                paymentMethods += "alipay,"
                binding.ivAlipay.visibility = View.VISIBLE
            } else {
                binding.ivAlipay.visibility = View.GONE
            }
            if (weixin) {
                paymentMethods += "weixin_pay,"
                binding.ivWin.visibility = View.VISIBLE
            } else {
                binding.ivWin.visibility = View.GONE
            }
            if (bank_transfer) {
                paymentMethods += "bank_transfer,"
                binding.ivBank.visibility = View.VISIBLE
            } else {
                binding.ivBank.visibility = View.GONE
            }
            if (!alipay && !weixin && !bank_transfer) {
                binding.tvSelect.visibility = View.VISIBLE
            } else {
                binding.tvSelect.visibility = View.GONE
            }

            // Update button state
            updateConfirmButton()
            dialog.dismiss()
        }

        dialog.findViewById<View>(R.id.check).setOnClickListener {
            alipay = !alipay
            if (alipay) {
                it.setBackgroundResource(R.mipmap.ic_check)
            } else {
                it.setBackgroundResource(R.mipmap.ic_check_no)
            }
        }
        dialog.findViewById<View>(R.id.check2).setOnClickListener {
            weixin = !weixin
            if (weixin) {
                it.setBackgroundResource(R.mipmap.ic_check)
            } else {
                it.setBackgroundResource(R.mipmap.ic_check_no)
            }
        }
        dialog.findViewById<View>(R.id.check3).setOnClickListener {
            bank_transfer = !bank_transfer
            if (bank_transfer) {
                it.setBackgroundResource(R.mipmap.ic_check)
            } else {
                it.setBackgroundResource(R.mipmap.ic_check_no)
            }
        }
    }

    /**
     * Each flag requires the previous one, so a single empty field disables the button. Example:
     * mode "1" with etRate, amount, min, max and limit all filled, and paymentMethods
     * "bank_transfer,", enables it. Any mode other than "0" or "1" always disables it.
     */
    private fun updateConfirmButton() {
        val hasMode = when (mode) {
            "0" -> binding.etCoinNum.text.isNotEmpty()
            "1" -> binding.etRate.text.isNotEmpty()
            else -> false
        }
        val hasPrice = hasMode && binding.etCoinAmount.text.isNotEmpty()
        val hasMin = hasPrice && binding.etMin.text.isNotEmpty()
        val hasMax = hasMin && binding.etMax.text.isNotEmpty()
        val hasLimit = hasMax && binding.etLimit.text.isNotEmpty()
        // Payment is checked separately from the field chain, and both must hold.
        val hasPayment = paymentMethods.isNotEmpty()

        binding.btnConfirm.isEnabled = hasLimit && hasPayment
    }
}
