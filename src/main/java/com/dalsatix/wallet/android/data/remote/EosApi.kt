package com.dalsatix.wallet.android.data.remote

import com.dalsatix.wallet.android.data.model.DataBalance
import com.dalsatix.wallet.android.data.model.EosInfoImport
import com.dalsatix.wallet.android.net.Urls
import com.dalsatix.wallet.api.BaseApi
import com.lzy.okgo.model.HttpParams
import io.reactivex.Observable

/**
 * Endpoints of the EOS wallet's backend.
 */
object EosApi : BaseApi() {

    /** Binds this device's push client id to the EOS account. */
    fun bindEos(clientId: String, type: Int): Observable<Void?> {
        val params = HttpParams("client_id", clientId)
        params.put("type", type)
        return post(Urls.BIND_PUSH_EOS, params, Void::class.java)
    }

    /** Asks the backend to create the EOS account with this name; it fails if the name is taken. */
    fun createEosAccount(name: String): Observable<Void> =
        post(Urls.EOS_CREATE_ACCOUNT, HttpParams("account_name", name), Void::class.java)

    /** Checks that the public key is one of the account's keys; the answer carries the account and its EOS token. */
    fun importAccount(name: String, publicKey: String): Observable<EosInfoImport> {
        val params = HttpParams("account_name", name)
        params.put("public_key", publicKey)
        return post(Urls.EOS_IMPORT_ACCOUNT, params, EosInfoImport::class.java)
    }

    /** The EOS account's balances (smallest units) of the coins with these ids, all its shown coins when none. */
    fun getBalances(ids: String): Observable<DataBalance> = get(Urls.EOS_BALANCES, HttpParams("ids", ids), DataBalance::class.java)
}
