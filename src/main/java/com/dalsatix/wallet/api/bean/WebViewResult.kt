/*
 * Generic result envelope holding a numeric code, a message and a nullable payload of type T.
 */
package com.dalsatix.wallet.api.bean

class WebViewResult<T> {
    var code: Int = 0
    var msg: String = ""
    var data: T? = null
}
