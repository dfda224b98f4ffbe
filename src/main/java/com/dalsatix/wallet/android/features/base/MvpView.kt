package com.dalsatix.wallet.android.features.base

/**
 * What every screen driven by a BasePresenter implements. Each screen's own MvpView adds the
 * callbacks its presenter makes.
 */
interface MvpView
