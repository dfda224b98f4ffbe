/*
 * Adapts the update library's HttpManager to the app's own networking. Both asyncGet and asyncPost
 * get their answer from ChainApi.checkUpdate on the schedulers from RxUtil and pass it to the
 * callback as text. download fetches the URL with OkHttpUtils into path/fileName and relays the
 * file, error, progress and start events to the library's callback.
 */
package com.dalsatix.wallet.android.net

import com.dalsatix.wallet.android.data.remote.ChainApi
import com.dalsatix.wallet.android.util.RxUtil
import com.lzy.okgo.model.HttpParams
import com.vector.update_app.HttpManager
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import java.io.File
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

class OkGoUpdateHttpUtil : HttpManager {
    override fun asyncGet(url: String, params: Map<String, String>, callBack: HttpManager.Callback) {
        HttpParams().put(params, true)
        // The callback receives the emitted value's toString(). On failure it receives only the
        // throwable's message, which can be null.
        ChainApi.checkUpdate()
                .compose(RxUtil.applySchedulers())
                .subscribe({ callBack.onResponse(it.toString()) }, { callBack.onError(it.message) })

    }

    override fun asyncPost(url: String, params: Map<String, String>, callBack: HttpManager.Callback) {

        HttpParams().put(params, true)
        ChainApi.checkUpdate()
                .compose(RxUtil.applySchedulers())
                .subscribe({ callBack.onResponse(it.toString()) }, { callBack.onError(it.message) })

    }

    override fun download(url: String, path: String, fileName: String, callback: HttpManager.FileCallback) {
        // FileCallBack writes the response body to the file named fileName inside the directory
        // path.
        OkHttpUtils.get().url(url).build().execute(object : FileCallBack(path, fileName) {
            override fun onResponse(file: File, id: Int) {
                callback.onResponse(file)
            }

            override fun onError(call: Call, response: Response?, e: Exception, id: Int) {
                callback.onError(a(e, response))
            }

            override fun inProgress(progress: Float, total: Long, id: Int) {
                // The base progress handling runs first, then the fraction and total byte count
                // are forwarded unchanged.
                super.inProgress(progress, total, id)
                callback.onProgress(progress, total)
            }

            override fun onBefore(request: Request, id: Int) {
                // Signals the library before the transfer begins, after the base onBefore has run.
                super.onBefore(request, id)
                callback.onBefore()
            }
        })

    }
}
