/*
 * Implements ARouter's PathReplaceService as a pass-through: string paths and URIs come back
 * unchanged, and initialization does nothing.
 */
package com.dalsatix.component

import android.content.Context
import android.net.Uri

import com.alibaba.android.arouter.facade.service.PathReplaceService

class PathReplaceServiceImpl : PathReplaceService {
    override fun forString(path: String): String {
        return path
    }

    override fun forUri(uri: Uri): Uri = uri

    override fun init(context: Context) {

    }

}
