package com.dalsatix.wallet.android.util

import android.arch.lifecycle.GenericLifecycleObserver
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import com.dalsatix.wallet.android.features.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object RxUtil {
    /**
     * Subscribes on the io scheduler and delivers results on the main thread.
     */
    @JvmStatic
    fun <T> applySchedulers(): ObservableTransformer<T, T> = ObservableTransformer {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * applySchedulers, with each subscription added to disposables.
     */
    @JvmStatic
    fun <T> applySchedulers(disposables: CompositeDisposable): ObservableTransformer<T, T> = ObservableTransformer {
        it.compose(bindTo(disposables)).compose(applySchedulers())
    }

    /**
     * Adds each subscription to disposables, so clearing them (when the screen or presenter
     * goes away) ends it.
     */
    @JvmStatic
    fun <T> bindTo(disposables: CompositeDisposable): ObservableTransformer<T, T> = ObservableTransformer {
        it.doOnSubscribe { d -> disposables.add(d) }
    }

    /**
     * Ends the stream when the presenter detaches from its view.
     */
    @JvmStatic
    fun <T> bindPresenter(presenter: BasePresenter<*>): ObservableTransformer<T, T> = ObservableTransformer {
        it.takeUntil(presenter.onDetach())
    }

    /**
     * Ends the stream when the owner (a screen) is destroyed.
     */
    @JvmStatic
    fun <T> bindLifecycle(owner: LifecycleOwner): ObservableTransformer<T, T> = ObservableTransformer {
        it.takeUntil(Observable.create<Any> { e ->
            val observer = GenericLifecycleObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) e.onNext(event) }
            owner.lifecycle.addObserver(observer)
            e.setCancellable { owner.lifecycle.removeObserver(observer) }
        }.subscribeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * For repeatWhen: subscribes again seconds after each completion.
     */
    @JvmStatic
    fun repeatDelay(seconds: Long): Function<Observable<Any>, ObservableSource<*>> =
        Function { completions -> completions.delay(seconds, TimeUnit.SECONDS) }

    /**
     * For filter: drops every item while paused is true.
     */
    @JvmStatic
    fun <T> pauseWhen(paused: Boolean): Predicate<T> = Predicate { !paused }
}
