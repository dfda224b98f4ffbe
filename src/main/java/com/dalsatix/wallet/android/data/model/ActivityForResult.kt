package com.dalsatix.wallet.android.data.model

import android.content.Intent

/**
 * One activity result: the request code it answers, the result code and the returned data.
 */
data class ActivityForResult(val requestCode: Int, val resultCode: Int, val data: Intent?)
