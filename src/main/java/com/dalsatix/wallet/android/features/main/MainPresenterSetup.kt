package com.dalsatix.wallet.android.features.main

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

/**
 * Ties the main presenter to this screen's life: it is detached when the screen is destroyed,
 * which ends the streams bound to it (RxUtil.bindPresenter). The presenter outlives a rotation
 * (it is component-scoped), so the new screen attaches it again.
 */
fun MainActivity.setupPresenter() {
    lifecycle.addObserver(object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            mainPresenter.detachView()
        }
    })
}
