package com.dalsatix.component

import android.content.Context

import com.alibaba.android.arouter.facade.service.PathReplaceService

class PathReplaceServiceImpl : PathReplaceService {
    /**
     * Returns the path unchanged, so every route resolves exactly as requested.
     */
    override fun a(path: String): String {
        return path
    }

    override fun a(context: Context) {

    }

}
