package com.dalsatix.wallet.base

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide event bus: post(event) reaches every current subscriber of the event's class.
 */
object RxBus {
    private val bus = PublishSubject.create<Any>().toSerialized()

    // The coded bus: events sent with a code travel apart from the plain ones.
    private val codeBus = PublishSubject.create<EosEventTab>().toSerialized()

    @JvmStatic
    fun post(event: Any) = bus.onNext(event)

    @JvmStatic
    fun post(code: Int, data: Any?) = codeBus.onNext(EosEventTab(code, data))

    @JvmStatic
    fun <T> toObservable(eventType: Class<T>): Observable<T> = bus.ofType(eventType)

    /**
     * Called as a main screen closes. Its own subscriptions end with its presenter, while the
     * app-wide managers' and those of the main screen that replaces it go on: no subscriber is
     * dropped here.
     */
    @JvmStatic
    fun clear() = Unit

    /**
     * Ends the given subscriptions to the bus, e.g. when their screen closes.
     */
    @JvmStatic
    fun unregister(disposables: CompositeDisposable) = disposables.clear()
}
