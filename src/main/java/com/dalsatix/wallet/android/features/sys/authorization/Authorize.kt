package com.dalsatix.wallet.android.features.sys.authorization

import android.app.Activity
import com.dalsatix.wallet.android.util.AvoidOnResult
import io.reactivex.Observable
import java.util.concurrent.CancellationException

/**
 * Asks for the PIN (or a fingerprint, when turned on) in AuthorizationActivity. Emits true once
 * the user is verified; leaving the screen unverified ends the stream with a
 * CancellationException, so a caller's success path runs only for a verified user.
 */
fun authorize(activity: Activity, type: AuthType): Observable<Boolean> =
    AvoidOnResult(activity).startForResult(AuthorizationActivity.intent(activity, type))
        .map {
            if (it.resultCode != Activity.RESULT_OK) throw CancellationException("authorization cancelled")
            true
        }
