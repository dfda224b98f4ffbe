package com.dalsatix.wallet.android.features.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dalsatix.wallet.android.ChainApp;
import com.dalsatix.wallet.android.features.common.ChainProgressDialog;
import com.dalsatix.wallet.android.injection.component.ConfigPersistentComponent;
import com.dalsatix.wallet.android.injection.component.DaggerConfigPersistentComponent;
import com.dalsatix.wallet.android.injection.component.FragmentComponent;
import com.dalsatix.wallet.android.injection.module.FragmentModule;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.disposables.CompositeDisposable;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the screens' fragments. Like BaseActivity it keeps a ConfigPersistentComponent per
 * fragment across configuration changes and builds the fragment's component from it. It calls
 * onFragmentResume when the fragment comes in sight of the user (resumed, not hidden, the current
 * page of its pager, and so are its parents) and onFragmentPause when it goes out of sight. The
 * presenter named by getBasePresenter is detached, and the streams added to compositeDisposable
 * are disposed, when the fragment is destroyed.
 */
public class BaseFragment extends SupportFragment {
    private static final String KEY_FRAGMENT_ID = "KEY_FRAGMENT_ID";
    private static final AtomicLong NEXT_ID = new AtomicLong(0);
    private static final Map<Long, ConfigPersistentComponent> components = new HashMap<>();

    /** The activity this fragment is attached to; set in onAttach. */
    protected FragmentActivity activity;

    private long fragmentId = -1;
    private FragmentComponent fragmentComponent;
    private boolean fragmentVisible;
    private CompositeDisposable compositeDisposable;
    private ChainProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_FRAGMENT_ID)) {
            fragmentId = savedInstanceState.getLong(KEY_FRAGMENT_ID);
        }
    }

    /** The fragment's component, built on first use. */
    public FragmentComponent component() {
        if (fragmentComponent == null) {
            if (fragmentId < 0) {
                fragmentId = NEXT_ID.getAndIncrement();
            }
            ConfigPersistentComponent configPersistentComponent = components.get(fragmentId);
            if (configPersistentComponent == null) {
                configPersistentComponent = DaggerConfigPersistentComponent.builder()
                        .applicationComponent(ChainApp.getInstance().getApplicationComponent())
                        .build();
                components.put(fragmentId, configPersistentComponent);
            }
            fragmentComponent = configPersistentComponent.fragmentComponent(new FragmentModule(this));
        }
        return fragmentComponent;
    }

    public FragmentComponent fragmentComponent() {
        return component();
    }

    /** The fragment's presenter, detached in onDestroy; null when it has none. */
    @Nullable
    protected BasePresenter<?> getBasePresenter() {
        return null;
    }

    /** The fragment's view; throws IllegalStateException before onCreateView or after onDestroyView. */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    /** Streams added here are disposed when the fragment is destroyed. */
    public CompositeDisposable compositeDisposable() {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        return compositeDisposable;
    }

    /** Shows the loading dialog while a transaction or other long work runs. */
    public void showTransactionLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ChainProgressDialog(activity);
        }
        loadingDialog.show();
    }

    public void dismissTransactionLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** The fragment came in sight of the user. */
    public void onFragmentResume() {
    }

    /** The fragment went out of sight of the user. */
    public void onFragmentPause() {
    }

    /** True between onFragmentResume and onFragmentPause. */
    protected boolean isVisibleToUser() {
        return fragmentVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility(true);
    }

    @Override
    public void onPause() {
        updateVisibility(false);
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility(isResumed());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility(isResumed());
    }

    private void updateVisibility(boolean resumed) {
        boolean visible = resumed && isShownToUser();
        if (visible != fragmentVisible) {
            fragmentVisible = visible;
            if (visible) {
                onFragmentResume();
            } else {
                onFragmentPause();
            }
        }
        // Children come in or go out of sight with this fragment.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseFragment) {
                    ((BaseFragment) child).updateVisibility(child.isResumed());
                }
            }
        }
    }

    private boolean isShownToUser() {
        for (Fragment fragment = this; fragment != null; fragment = fragment.getParentFragment()) {
            if (fragment.isHidden() || !fragment.getUserVisibleHint()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (fragmentId >= 0) {
            outState.putLong(KEY_FRAGMENT_ID, fragmentId);
        }
    }

    @Override
    public void onDestroy() {
        dismissTransactionLoadingDialog();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        BasePresenter<?> presenter = getBasePresenter();
        if (presenter != null) {
            presenter.detachView();
        }
        FragmentActivity host = getActivity();
        if (host == null || !host.isChangingConfigurations()) {
            components.remove(fragmentId);
        }
        super.onDestroy();
    }
}
