/*
 * Keeps one process-wide OSS client built from an OssConfig. Call obtainInstance(application)
 * first, then init(config), then getClient(). getInstance returns null until obtainInstance has
 * run. The Application, instance and client all live in the companion, so every caller shares
 * them.
 */
package com.dalsatix.wallet.api.oss

import android.app.Application

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.dalsatix.wallet.api.bean.OssConfig
import com.just.agentweb.LogUtils

class OSSWrapper private constructor() {
    companion object {
        /**
         * Set only when obtainInstance creates the instance; init reads it, so calling init
         * earlier throws.
         */
        private lateinit var application: Application

        @Volatile
        private var instance: OSSWrapper? = null
            private set

        /**
         * Each init with a non-null config replaces it.
         */
        private var client: OSSClient? = null

        /**
         * 获取 OSS 包装类实例
         *
         * @param application 应用程序上下文
         * @return OSS 包装类实例
         */
        fun obtainInstance(application: Application): OSSWrapper {
            // The second null check inside synchronized stops two threads from both creating an
            // instance.
            instance ?: synchronized(OSSWrapper::class) {
                instance ?: OSSWrapper().also { 
                    instance = it
                     // Later obtainInstance calls keep the first Application.
                     this.application = application
                }
            }

            return instance!!
        }

        /**
         * 获取 OSS 包装类实例
         */
        fun getInstance(): OSSWrapper? {
            return instance
        }
    }

    /**
     * 初始化 OSS
     *
     * @param config OSS 配置信息
     */
    fun init(config: OssConfig?) {
        // A null config leaves the existing client untouched.
        config?.let {
            // 创建鉴权对象，用于访问阿里云资源。
            val credentialProvider: OSSCredentialProvider =
                OSSStsTokenCredentialProvider(config.accessAppId, config.getAccessMD5(), "")

            // 创建 OSS 配置对象
            val conf = ClientConfiguration()
            conf.c(15000)
            conf.b(15000)
            conf.a(5)
            conf.d(2)
            OSSLog.a()
            // 创建 OSS 客户端实例
            client = OSSClient(application, config.endpoint, credentialProvider, conf)
            LogUtils.e("LogUtils","oss init")

        }
    }
    /**
     * Null until init has run with a non-null config.
     */
    fun getClient(): OSSClient? {
        return client
    }
}
