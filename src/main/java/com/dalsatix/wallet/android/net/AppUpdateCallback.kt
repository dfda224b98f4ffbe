package com.dalsatix.wallet.android.net

import com.vector.update_app.UpdateAppBean
import com.vector.update_app.UpdateCallback

/**
 * The app's update-check callback. The check's answer is the backend's update data (see
 * ChainApi.checkUpdate); an empty answer means no new version.
 */
abstract class AppUpdateCallback : UpdateCallback() {
    override fun parseJson(json: String?): UpdateAppBean? {
        return if (json.isNullOrBlank()) null else super.parseJson(json)
    }
}
