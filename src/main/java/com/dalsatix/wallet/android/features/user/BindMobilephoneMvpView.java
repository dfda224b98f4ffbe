package com.dalsatix.wallet.android.features.user;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsatix.wallet.android.features.base.MvpView;

/**
 * What BindMobilephonePresenter drives: BindMobilePhoneActivity and BindMobilephoneDialog. A null
 * context means no SMS receiver is registered.
 */
public interface BindMobilephoneMvpView extends MvpView {
    @Nullable
    Context getContext();

    void showLoading(int messageId);

    void hideLoading();

    void showToast(String message);

    void showError(String message);

    /** The code read from an incoming SMS. */
    void onSmsCode(String code);

    void onBindSuccess();
}
