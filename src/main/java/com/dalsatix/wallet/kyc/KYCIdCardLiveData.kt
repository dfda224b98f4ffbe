/*
 * Holds the URLs of uploaded ID card images, keyed by CardType, as LiveData. uploadIdInfoOss
 * uploads a local file to OSS through KYCApi, builds the image URL from the OSS config and
 * directory, and stores it with putCardUrl. It also sets the URL on a per-type LiveData that feeds
 * the caller's observer through this mediator. The map starts empty and is republished only when
 * it holds every CardType.
 */
package com.dalsatix.wallet.kyc

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.dalsatix.wallet.api.ApiUtils
import com.dalsatix.wallet.android.util.RxUtil
import com.just.agentweb.LogUtils
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class KYCIdCardLiveData : MediatorLiveData<MutableMap<CardType, String>>() {
    private val compositeDisposable: CompositeDisposable
    private val liveDataMap: HashMap<CardType, MutableLiveData<String>>

    init {
        compositeDisposable = CompositeDisposable()
        liveDataMap = HashMap<CardType, MutableLiveData<String>>()
        value = hashMapOf<CardType,String>()
    }


    /**
     * The map is changed in place. Each entry overwrites any earlier URL for its type.
     */
    fun putCardUrl(type: CardType, url: String) {
        val values = value
        if (null != values) {
            values[type] = url
            // For example, with three card types, the first two uploads only fill the map and the
            // third publishes it. A repeated type keeps the size unchanged.
            if (values.size >= CardType.values().size) {
                value = values
            }
        }
    }

    //上传身份证
    fun uploadIdInfoOss(type: CardType, path: String, observer: Observer<String>) {
        LogUtils.e("LogUtils", "LogUtils  uploadIdInfoOss = ${path}")
        // One MutableLiveData is created lazily per type and reused by later uploads of that type.
        var liveData = liveDataMap[type]
        if (null == liveData) {
            liveData = MutableLiveData<String>()
            liveDataMap.put(type, liveData)
        }
        LogUtils.e("LogUtils", "LogUtils  KYCApi start ")
        // The same directory is used for both the upload and the URL, so it is read once.
        val directory = ApiUtils.ossDirectory()
        KYCApi
                .uploadIdDataOSS(path, directory)
                .compose(RxUtil.applySchedulers<PutObjectResult>())
                .doOnComplete { LogUtils.e("LogUtils", "LogUtils  uploadIdInfoOss 进度中..... ") }
                .subscribe({ result ->
                    val ossConfig = ApiUtils.getOssConfig()
                    // The source is removed, then re-added with this call's observer, because
                    // MediatorLiveData rejects re-adding a source with a different observer.
                    val url = ossConfig?.getHttpImageUrl(directory)
                    LogUtils.e("LogUtils", "LogUtils subscribe = ${url}")
                    //删除之前的liveData
                    this@KYCIdCardLiveData.removeSource(liveData)
                    //添加现在的liveData
                    this@KYCIdCardLiveData.addSource(liveData, observer)
                    //保存图片
                    this@KYCIdCardLiveData.putCardUrl(type, url!!)
                    //更新liveData
                    liveData?.setValue(url)
                }, { e ->
                    Timber.d(e.message)
                    // On failure the observer gets null directly, not through the LiveData.
                    observer.onChanged(null)
                })
    }


}
