package com.dalsatix.wallet.android.data.model

import java.io.Serializable

/**
 * 申诉凭证图片: image_url is the local path, resultURL the uploaded name.
 * result: "0" uploaded, "1" failed, "2" uploading.
 */
class ImageShow : Serializable {
    var image_url: String = ""
    var result: String = "2"
    var resultURL: String = ""
}
