package com.dalsatix.wallet.android.features.base;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Holds the view between attachView and detachView. The view stays readable after detachView, so
 * an overriding detachView can still reach it (for its context) after calling super; a presenter
 * kept for a later screen gets the new view on its next attachView.
 */
public class BasePresenter<T extends MvpView> {
    private T mvpView;
    private boolean attached;
    private final PublishSubject<Object> detaches = PublishSubject.create();

    public void attachView(T mvpView) {
        this.mvpView = mvpView;
        attached = true;
    }

    /** Ends every stream bound to this presenter through onDetach. */
    public void detachView() {
        attached = false;
        detaches.onNext(this);
    }

    public boolean isViewAttached() {
        return attached && mvpView != null;
    }

    public T getMvpView() {
        return mvpView;
    }

    public T getView() {
        return mvpView;
    }

    /** Emits on each detachView; a stream bound to the presenter ends (takeUntil) at the next one. */
    public Observable<Object> onDetach() {
        return detaches;
    }
}
