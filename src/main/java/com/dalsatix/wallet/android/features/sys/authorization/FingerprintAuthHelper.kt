package com.dalsatix.wallet.android.features.sys.authorization

import android.support.v4.hardware.fingerprint.FingerprintManagerCompat
import android.support.v4.os.CancellationSignal
import com.dalsatix.wallet.base.BaseApp
import io.reactivex.Observable

/**
 * The device's fingerprint sensor: whether there is one, whether a finger is enrolled, and one
 * verification at a time.
 */
class FingerprintAuthHelper {
    private val manager = FingerprintManagerCompat.from(BaseApp.getApplication())
    private var cancellationSignal: CancellationSignal? = null

    fun hasHardware(): Boolean = manager.isHardwareDetected

    fun isEnrolled(): Boolean = hasHardware() && manager.hasEnrolledFingerprints()

    /**
     * Emits true for a recognised finger and false for an unknown one (the sensor keeps
     * listening); a sensor error ends the stream with its message. Disposing stops listening.
     */
    fun authenticate(): Observable<Boolean> = Observable.create<Boolean> { emitter ->
        val signal = CancellationSignal()
        cancellationSignal = signal
        emitter.setCancellable { signal.cancel() }
        manager.authenticate(null, 0, signal, object : FingerprintManagerCompat.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult?) {
                emitter.onNext(true)
                emitter.onComplete()
            }

            override fun onAuthenticationFailed() {
                emitter.onNext(false)
            }

            override fun onAuthenticationError(errMsgId: Int, errString: CharSequence?) {
                emitter.tryOnError(IllegalStateException(errString?.toString() ?: "fingerprint error $errMsgId"))
            }
        }, null)
    }

    fun cancel() {
        cancellationSignal?.cancel()
        cancellationSignal = null
    }
}
