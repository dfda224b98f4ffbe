package com.dalsatix.wallet.kyc

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.api.BaseApi
import com.dalsatix.wallet.api.CmdException
import com.dalsatix.wallet.api.CmdResponse
import com.dalsatix.wallet.api.bean.OssConfig
import com.dalsatix.wallet.api.oss.OSSWrapper
import com.lzy.okgo.model.HttpParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

object KYCApi : BaseApi() {

    /**
     * Get kyc information
     */
    fun getKycInfo(): Observable<KYCInfo> {
        return get("api/kyc/getKycInfo", null, KYCInfo::class.java)
    }

    /**
     * Real-name certification
     *
     * @param isChinaArea Whether the selected area is China
     * @param name Real name
     * @param idNum ID card number or passport number
     * @param family Surname, sent only when not empty
     */
    fun certifyOne(
        isChinaArea: Boolean,
        name: String,
        idNum: String,
        family: String = ""
    ): Observable<Void> {
        val httpParams = HttpParams()
        httpParams.put("certificateNum", idNum)
        httpParams.put("name", name)
        // China areas send authType 3, all other areas send 1.
        val authType = if (isChinaArea) "3" else "1"
        httpParams.put("authType", authType)
        // With the default empty surname, family_name is left out of the request.
        if (family.isNotEmpty()) {
            httpParams.put("family_name", family)
        }
        return post(
            "api/kyc/certification_one", httpParams, Void::class.java
        )
    }

    /**
     * Second certification step: submits the photos
     *
     * @param front ID card front image
     * @param back ID card back image
     * @param head Head photo
     */
    fun certifyTwo(front: String, back: String, head: String): Observable<Void> {
        val httpParams = HttpParams()
        httpParams.put("first_photo", front)
        httpParams.put("second_photo", back)
        httpParams.put("fourth_photo", head)
        return post("api/kyc/certificate_two", httpParams, Void::class.java)
    }

    fun getCardExamplesUrl(): String {
        return ApiUtils.buildUrl(SERVER, "kycexamples/cardexamples")
    }

    fun getCardImageUrl(): String {
        return ApiUtils.buildUrl(SERVER, "kycexamples/cardimg")
    }

    fun uploadIdDataOSS(filePath: String, fileName: String): Observable<PutObjectResult> {
        // The upload runs on the io scheduler and delivers on main; any exception thrown inside,
        // including the one below, reaches the subscriber as onError.
        return Observable.fromCallable(Callable {
            val ossConfig: OssConfig? = ApiUtils.getOssConfig()
            val putObjectRequest =
                PutObjectRequest(ossConfig?.bucketName, fileName, filePath)
            // Throws NullPointerException when the wrapper or its client is null; a null config
            // still builds the request with a null bucket.
            OSSWrapper.getInstance()?.getClient()?.putObject(putObjectRequest)!!
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override // com.dalsatix.wallet.api.BaseApi
    fun <R> handleResponse(response: CmdResponse<R>): R {
        // Only code 0 returns data; every other code ends in a CmdException.
        when (response.code) {
            0 -> return response.data
            -999, -998 ->
                throw CmdException(response.code, response.msg)
            // Flagged account: open the danger screen, then fail like any other error
            100014 -> {
                // Nothing returns after navigating, so code 100014 falls through to the throw
                // below.
                ARouter.getInstance().build("/app/danger")
                    .withString("wallet_type_name", "CLOUD")
                    .withFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    ).navigation()
            }
        }
        // "" + msg turns a null message into the text "null" instead of passing null on.
        throw CmdException(response.code, "" + response.msg)
    }
}
