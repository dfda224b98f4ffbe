/*
 * Callback receiving a possibly null CheckName when a check is reported.
 */
package com.dalsatix.wallet.android.features.dialog.inter

import com.dalsatix.wallet.android.data.model.CheckName

interface PayCheckListener {
    fun onCheck(type: CheckName?)
}
