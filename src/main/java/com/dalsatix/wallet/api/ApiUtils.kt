package com.dalsatix.wallet.api

import android.app.Application
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import com.dalsatix.wallet.android.net.Urls
import com.dalsatix.wallet.api.bean.AppConfig
import com.dalsatix.wallet.api.bean.OssConfig
import com.dalsatix.wallet.api.bean.WebViewResult
import java.net.URLEncoder
import java.util.Locale
import java.util.UUID

/**
 * Sets up the API layer; the app calls it in onCreate before anything else.
 */
fun initApp(app: Application) {
    ApiUtils.init(app)
}

/**
 * Keeps the app's cipher value as the API key of the app config.
 */
fun initWithCipher(app: Application, key: String) {
    ApiUtils.init(app)
    ApiUtils.appConfig.apiKey = key
}

/**
 * Login state and tokens of the three wallets (local "token", cloud "cloud_token", EOS
 * "eos_token", kept in the app's default preferences), and the build's switches, read from the
 * application's meta-data.
 */
class ApiUtils {
    companion object {
        private var app: Application? = null
        private val memory = HashMap<String, String>()

        @JvmStatic
        val appConfig = AppConfig()

        internal fun init(app: Application) {
            if (this.app != null) return
            this.app = app
            appConfig.baseUrl = Urls.BASE_URL
            appConfig.version = try {
                app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
            } catch (e: Exception) {
                ""
            }
            appConfig.language = Locale.getDefault().toLanguageTag()
        }

        private fun prefs(): SharedPreferences? = app?.let { PreferenceManager.getDefaultSharedPreferences(it) }

        private fun read(key: String): String = prefs()?.getString(key, "") ?: memory[key] ?: ""

        private fun write(key: String, value: String) {
            memory[key] = value
            prefs()?.edit()?.putString(key, value)?.apply()
        }

        /** The local (HD) wallet's backend token. */
        @JvmStatic
        fun getToken(): String = read("token")

        @JvmStatic
        fun setToken(token: String) = write("token", token)

        @JvmStatic
        fun getCloudToken(): String = read("cloud_token")

        @JvmStatic
        fun setCloudToken(token: String) = write("cloud_token", token)

        @JvmStatic
        fun getEosToken(): String = read("eos_token")

        @JvmStatic
        fun setEosToken(token: String) = write("eos_token", token)

        /** Logged in to the cloud account (which is what having the cloud wallet means). */
        @JvmStatic
        fun isCloudLogin(): Boolean = getCloudToken().isNotEmpty()

        /** A local (HD) wallet is registered with the backend. */
        @JvmStatic
        fun hasLocalWallet(): Boolean = getToken().isNotEmpty()

        @JvmStatic
        fun hasEosWallet(): Boolean = getEosToken().isNotEmpty()

        /** Has a wallet of any kind: the cloud account logged in, a local (HD) or an EOS wallet. */
        @JvmStatic
        fun isLogin(): Boolean = isCloudLogin() || hasLocalWallet() || hasEosWallet()

        @JvmStatic
        fun getAppInfo(): ApplicationInfo? = try {
            app?.let { it.packageManager.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA) }
        } catch (e: Exception) {
            null
        }

        private fun flag(name: String, default: Boolean): Boolean {
            val meta = getAppInfo()?.metaData
            return if (meta != null && meta.containsKey(name)) meta.getBoolean(name) else default
        }

        /** Wallet kinds this build offers. */
        @JvmStatic
        fun isHdEnabled(): Boolean = flag("CHAIN_HD_WALLET", true)

        @JvmStatic
        fun isCloudEnabled(): Boolean = flag("CHAIN_CLOUD_WALLET", true)

        @JvmStatic
        fun isEosEnabled(): Boolean = flag("CHAIN_EOS_WALLET", true)

        @JvmStatic
        fun isMnemonicFunctionOpen(): Boolean = flag("CHAIN_HD_MNEMONIC", true)

        @JvmStatic
        fun isCloudMnemonicFunctionOpen(): Boolean = flag("CHAIN_CLOUD_MNEMONIC", true)

        @JvmStatic
        fun isEOSMnemonicFunctionOpen(): Boolean = flag("CHAIN_EOS_MNEMONIC", true)

        /** The home page combines the wallets' balances with the home data. */
        @JvmStatic
        fun isWalletEnabled(): Boolean = flag("CHAIN_WALLET_HOME", true)

        @JvmStatic
        fun isShareEnabled(): Boolean = flag("CHAIN_SHARE", true)

        @JvmStatic
        fun isEmailRegisterEnabled(): Boolean = flag("CHAIN_EMAIL_REGISTER", true)

        @JvmStatic
        fun isInviteTipsHidden(): Boolean = flag("CHAIN_HIDE_INVITE_TIPS", false)

        @JvmStatic
        fun showHelpCenter(): Boolean = flag("CHAIN_HELP_CENTER", false)

        @JvmStatic
        fun isTotalShown(): Boolean = flag("CHAIN_SHOW_TOTAL", true)

        @JvmStatic
        fun isOtcKycExempt(): Boolean = flag("CHAIN_OTC_KYC_EXEMPT", false)

        /** Minutes an OTC buyer has to pay. */
        @JvmStatic
        fun getPayLimitTime(): String {
            val meta = getAppInfo()?.metaData
            return if (meta != null && meta.containsKey("CHAIN_PAY_LIMIT_TIME")) meta.get("CHAIN_PAY_LIMIT_TIME").toString() else "15"
        }

        /** The CHAIN_COMPANY_ID meta-data as text, "" when there is none. */
        @JvmStatic
        fun companyId(): String {
            val meta = getAppInfo()?.metaData ?: return ""
            return if (meta.containsKey("CHAIN_COMPANY_ID")) meta.get("CHAIN_COMPANY_ID").toString() else ""
        }

        /** A stable id of this installation, made once and kept in the preferences. */
        @JvmStatic
        fun getDeviceId(): String {
            var id = read("device_id")
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString()
                write("device_id", id)
            }
            return id
        }

        /** Adds the params to url as an encoded query. */
        @JvmStatic
        fun appendParams(url: String, params: Map<String, List<String>>): String {
            val sb = StringBuilder(url)
            var sep = if (url.contains("?")) (if (url.endsWith("?") || url.endsWith("&")) "" else "&") else "?"
            for ((key, values) in params) {
                for (value in values) {
                    sb.append(sep).append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"))
                    sep = "&"
                }
            }
            return sb.toString()
        }

        private var ossConfig: OssConfig? = null

        /** The OSS upload settings of the app's remote config; null until that config has loaded. */
        @JvmStatic
        fun getOssConfig(): OssConfig? = ossConfig

        @JvmStatic
        fun setOssConfig(config: OssConfig?) {
            ossConfig = config
        }

        /** A new object key for an uploaded image: kyc/<random id>.jpg. */
        @JvmStatic
        fun ossDirectory(): String = "kyc/" + UUID.randomUUID() + ".jpg"

        @JvmStatic
        fun buildUrl(server: String, path: String): String = server.trimEnd('/') + "/" + path.trimStart('/')

        /** The app config as JSON, for web pages. */
        @JvmStatic
        fun getAppConfig(): String = JsonMappingUtil.toJson(appConfig)

        /** A success result as JSON, for web pages. */
        @JvmStatic
        fun getSuccessResult(): String = JsonMappingUtil.toJson(WebViewResult<Any>().apply { msg = "success" })
    }
}
