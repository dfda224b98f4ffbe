/*
 * Wraps the wallet backend's HTTP endpoints as RxJava Observables: each method fills an OkGo
 * HttpParams with the request fields and passes the URL, the params and the expected response
 * class to the inherited get or post. Token transactions go through the ETH endpoints.
 * prepareTransaction switches the path symbol to ETH when the coin is ERC-20. publishTransaction,
 * getTradeRecords and getTransactionDetail do the same whenever a contract address is present, and
 * also send it as contract_address. The overridden handleResponse turns each server reply envelope
 * into its data for code 0 and into a CmdException for any other code. The object declares no
 * fields of its own.
 */
package com.dalsatix.wallet.android.data.remote

import android.text.TextUtils
import com.dalsatix.wallet.android.data.model.AddressList
import com.dalsatix.wallet.android.data.model.BalanceCoin
import com.dalsatix.wallet.android.data.model.DataAfterTransaction
import com.dalsatix.wallet.android.data.model.DataBalance
import com.dalsatix.wallet.android.data.model.DataNonce
import com.dalsatix.wallet.android.data.model.DataNotices
import com.dalsatix.wallet.android.data.model.DataPreTransaction
import com.dalsatix.wallet.android.data.model.DataRegistAddress
import com.dalsatix.wallet.android.data.model.DataToken
import com.dalsatix.wallet.android.data.model.DelAddressBean
import com.dalsatix.wallet.android.data.model.News2
import com.dalsatix.wallet.android.data.model.TradeRecords
import com.dalsatix.wallet.android.features.sys.DangerWarnActivity
import com.dalsatix.wallet.android.features.transaction.send.PendingTransaction
import com.dalsatix.wallet.android.net.Urls
import com.dalsatix.wallet.api.BaseApi
import com.dalsatix.wallet.api.CmdException
import com.dalsatix.wallet.api.CmdResponse
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpParams
import io.reactivex.Observable

object LocalApi : BaseApi() {

    /**
     * 资讯列表
     *
     */
    fun getNews(page: Int): Observable<News2> {
        val httpParams = HttpParams()
        httpParams.put("page", page)
        // The page size is fixed at 10, so callers only choose the page number.
        httpParams.put("page_size", 10)
        return get(Urls.NEWS, httpParams, News2::class.java)

    }


    /**
     * 地址簿列表
     *
     */
    fun getAddressBook(): Observable<AddressList> {
        // A null params value sends the request with no query fields.
        return get(Urls.URL_ADDRESS_BOOK, null, AddressList::class.java)
    }

    /**
     * 删除地址簿
     *
     */
    fun deleteAddress(address_id: String): Observable<DelAddressBean> {
        val httpParams = HttpParams()
        httpParams.put("address_id", address_id)
        return get(Urls.DELETE_ADDRESS, httpParams, DelAddressBean::class.java)
    }

    /**
     * 新建地址簿
     */
    fun addAddress(address: String, label: String, symbol: String): Observable<Void> {
        val httpParams = HttpParams()
        httpParams.put("address", address)
        httpParams.put("label", label)
        httpParams.put("symbol", symbol)
        // The response is typed as Void, so the caller learns only whether the call succeeded,
        // with no payload.
        return post(Urls.ADD_ADDRESS, httpParams, Void::class.java)
    }

    /**
     * 发送前置调用
     *
     */
    fun prepareTransaction(tx: PendingTransaction): Observable<DataPreTransaction> {
        // ERC-20 tokens are built through the ETH endpoint, so the path symbol becomes ETH, while
        // other coins use their own symbol. The !! throws NullPointerException before any request
        // is made if balanceCoin is null.
        val symbol = if (tx.balanceCoin!!.isErc20()) {
            "ETH"
        } else {
            tx.balanceCoin!!.symbol
        }
        val htpParams = HttpParams()
        htpParams.put("address_to", tx.receivingAddress)
        // Amount, fee, gas price and gas are sent as base-10 strings of their BigIntegers. When
        // one is null, the safe call passes null for that field.
        htpParams.put("amount", tx.bigIntAmount?.toString())
        htpParams.put("fee", tx.bigIntFee?.toString())
        // contract_address is added only when it is non-empty, so a plain coin sends no such
        // field.
        if (!TextUtils.isEmpty(tx.contractAddress)) {
            htpParams.put("contract_address", tx.contractAddress)
        }
        htpParams.put("gas_price", tx.bigIntGasPrice?.toString())
        htpParams.put("gas", tx.bigIntGas?.toString())
        // For example, an ERC-20 token posts to BASE_URL followed by api/ETH/create_build.
        return post("${Urls.BASE_URL}api/$symbol/create_build", htpParams, DataPreTransaction::class.java)
    }

    /**
     * 发送上链RPC
     *
     */
    fun publishTransaction(symbol: String, unsignedTxId: String, signedTx: String, contractAddress: String?): Observable<DataAfterTransaction> {
        var coinSymbol = symbol
        // Any non-empty contractAddress routes the publish to the ETH endpoint, whatever symbol
        // says. For example, symbol BTC with a null contract address posts to api/BTC/publish,
        // while any symbol with a contract address posts to api/ETH/publish.
        if (!TextUtils.isEmpty(contractAddress)) {
            coinSymbol = "ETH"
        }
        val htpParams = HttpParams()
        htpParams.put("unsigned_tx_id", unsignedTxId)
        htpParams.put("sigs", signedTx)
        if (!TextUtils.isEmpty(contractAddress)) {
            htpParams.put("contract_address", contractAddress)
        }
        return post("${Urls.BASE_URL}api/$coinSymbol/publish", htpParams, DataAfterTransaction::class.java)
    }


    /**
     * 查询可管理币种
     */
    fun getManageableCoins(): Observable<DataBalance> {
        return get(Urls.MANAGEABLE_COINS, null, DataBalance::class.java)
    }

    /**
     * 获取当前钱包用户自选币资产信息
     */
    fun getCoinBalances(ids: String): Observable<DataBalance> {
        // The ids are sent as a single string field, and the caller chooses their format.
        val httpParams = HttpParams("ids", ids)
        return get(Urls.COINS_BANLANCE, httpParams, DataBalance::class.java)
    }

    /**
     * 请求nonce
     */
    fun getAuthNonce(pub: String, type: String): Observable<DataNonce> {
        val httpParams = HttpParams("xpub", pub)
        // Any type other than exactly "create", including an empty string, is sent as restore.
        if ("create" == type) {
            httpParams.put("type", "create")
        } else {
            httpParams.put("type", "restore")
        }
        return get(Urls.AUTH_NONCE, httpParams, DataNonce::class.java)
    }

    /**
     * 请求toke
     */
    fun getAuthToken(pub: String, sig: String): Observable<DataToken> {
        val httpParams = HttpParams("xpub", pub)
        httpParams.put("signature", sig)
        // The xpub is posted together with the caller's signature.
        return post(Urls.AUTH_TOKEN, httpParams, DataToken::class.java)
    }

    /**
     * 注册地址
     */
    fun registerAddress(json: String): Observable<DataRegistAddress> {
        val httpParams = HttpParams("address", json)
        return post(Urls.AUTH_REGISTER_ADDRESS, httpParams, DataRegistAddress::class.java)
    }

    /**
     * 获取交易记录
     */
    fun getTradeRecords(coin: BalanceCoin,
                        index: Long = 0,
                        limit: Int = 50,
                        cacheMode: CacheMode = CacheMode.REQUEST_FAILED_READ_CACHE): Observable<TradeRecords> {
        // This follows the same rule as publishTransaction: a non-empty contract address selects
        // the ETH path and adds contract_address.
        val symbol = if (!TextUtils.isEmpty(coin.contractAddress)) {
            "ETH"
        } else {
            coin.symbol
        }
        val httpParams = HttpParams()
        if (!TextUtils.isEmpty(coin.contractAddress)) {
            httpParams.put("contract_address", coin.contractAddress)
        }
        httpParams.put("index", index)
        httpParams.put("limit", limit)
        // The symbol is substituted into the TRADE_RECORD_LIST format string. Only the first page
        // (index 0) uses the caller's cacheMode. Any later page, for example index 50, is fetched
        // with NO_CACHE.
        return get(String.format(Urls.TRADE_RECORD_LIST, symbol), httpParams, TradeRecords::class.java, if (index != 0L) {
            CacheMode.NO_CACHE
        } else cacheMode)
    }

    /**
     * 获取交易详情
     */
    fun getTransactionDetail(symbol: String, txHash: String, contractAddress: String?): Observable<TradeRecords.Record> {
        var coinSymbol = symbol
        // A non-empty contractAddress replaces the given symbol with ETH in the detail path.
        if (!TextUtils.isEmpty(contractAddress)) {
            coinSymbol = "ETH"
        }
        val httpParams = HttpParams()
        httpParams.put("txid", txHash)
        if (!TextUtils.isEmpty(contractAddress)) {
            httpParams.put("contract_address", contractAddress)
        }
        return get("${Urls.BASE_URL}api/$coinSymbol/tx/detail", httpParams, TradeRecords.Record::class.java)
    }


    /**
     * 获取通知
     */
    fun getNotices(): Observable<DataNotices> {
        return get(Urls.NOTICE, null, DataNotices::class.java)
    }

    /**
     * 确认备份助记词
     */
    fun confirmBackupMnemonic(): Observable<Void> {
        // The call takes no parameters. It only tells the server that the mnemonic backup was
        // confirmed.
        return post(Urls.AUTH_HAS_BACKUP_MNEMONIC, null, Void::class.java)
    }

    /**
     * 搜索币种
     */
    fun searchCoins(key: String): Observable<DataBalance> {
        val httpParams = HttpParams("key_word", key)
        return get(Urls.SEARCH, httpParams, DataBalance::class.java)
    }

    /**
     * 币种排序
     */
    fun sortCoins(ids: String): Observable<Void> {
        val httpParams = HttpParams("ids", ids)
        return post(Urls.COINS_SORT, httpParams, Void::class.java)
    }

    /**
     * 添加或删除自选币种
     */
    fun selectCoin(id: String, flag: Int): Observable<Void> {
        val httpParams = HttpParams("id", id)
        // flag is forwarded unchanged, and the server decides whether it means add or remove.
        httpParams.put("flag", flag)
        return post(Urls.COINS_SELECT, httpParams, Void::class.java)
    }

    /**
     * 添加币种
     */
    fun addCoin(id: String, flag: Int): Observable<Void> {
        val httpParams = HttpParams("id", id)
        httpParams.put("flag", flag)
        return post(Urls.COINS_ADD, httpParams, Void::class.java)
    }

    /**
     * Unwraps the reply envelope. Code 0 yields data, which may be null, as the R? return type
     * allows. Every other code ends in a CmdException that carries the code.
     */
    override fun <R> handleResponse(response: CmdResponse<R>): R? {
        when (response.code) {
            0 -> {
                return response.data
            }
            -999 -> {
                // Codes -999 and -998 throw with msg passed through unchanged.
                throw CmdException(response.code, response.msg)
            }
            -998 -> {
                throw CmdException(response.code, response.msg)
            }
            100006 -> {
                // Code 100006 first opens the danger warning screen, then leaves the when and
                // reaches the throw below, so the caller still receives an error.
                DangerWarnActivity.show()
            }
        }
        // Concatenating with an empty string turns a null msg into the text "null", so the
        // exception message is never null.
        throw CmdException(response.code, "" + response.msg)
    }
}
