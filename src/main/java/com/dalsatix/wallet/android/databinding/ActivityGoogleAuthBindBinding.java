/*
 * Gives typed access to the views of the screen for linking a Google Authenticator account. These
 * include a download button, a secret-key text with a copy control, SMS and Google code fields
 * with their request controls, and a login button. The constructor maps the inflated tree into a
 * 17-slot array through the sViewsWithIds table and casts each slot into a field. The FrameLayout
 * root at slot 0 stays private; every other view is public. No variables or observed fields exist,
 * so mDirtyFlags, guarded by the object's lock, is the only state that changes after construction.
 */
package com.dalsatix.wallet.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsatix.wallet.android.features.common.CommonBtn;
import com.dalsatix.wallet.android.features.main.wallet_b.view.ViewTop;
import com.mlb.wallet.android.R;

public class ActivityGoogleAuthBindBinding extends ViewDataBinding {

    /**
     * Null: the layout has no include tags to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll call reduces the value to 0x1L.
     * Either value is nonzero, so hasPendingBindings reports true until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button btnDownloadGoogleAuth;
    @NonNull
    public final TextView btnGetGoogleCode;
    @NonNull
    public final TextView btnGetSmscode;
    @NonNull
    public final CommonBtn btnLogin;
    @NonNull
    public final EditText etGoogleCode;
    @NonNull
    public final EditText etSmscode;
    @NonNull
    public final LinearLayout layoutAnim;
    @NonNull
    public final ViewTop layoutBottomEnableBg;
    @NonNull
    public final CoordinatorLayout layoutContent;
    @NonNull
    public final RelativeLayout layoutGetCode;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView txCopy;
    @NonNull
    public final TextView txGetCodeTips;
    @NonNull
    public final TextView txGoogleSecretKey;
    @NonNull
    public final TextView txGoogleTips;
    @NonNull
    public final TextView txUpdateTips;
    @NonNull
    public final TextView txWalletTitle;

    static {
        sIncludes = null;
        // Sixteen ids take slots 1 to 16. With the root at slot 0, this is why mapBindings is
        // asked for 17 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_wallet_title, 2);
        sViewsWithIds.put(R.id.layout_bottom_enable_bg, 3);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_anim, 4);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.btn_download_google_auth, 5);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_google_secretKey, 6);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_copy, 7);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_get_code_tips, 8);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.layout_get_code, 9);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.et_smscode, 10);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.btn_get_smscode, 11);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_google_tips, 12);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.et_google_code, 13);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.btn_get_google_code, 14);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.btn_login, 15);
        sViewsWithIds.put(com.dalsatix.wallet.android.R.id.tx_update_tips, 16);
    }

    public ActivityGoogleAuthBindBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For example, R.id.btn_login is mapped to 15, so bindings[15] becomes btnLogin as a
        // CommonBtn. The slot numbers here must match the table above; a mismatch gives the wrong
        // view or a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.btnDownloadGoogleAuth = (Button) bindings[5];
        this.btnGetGoogleCode = (TextView) bindings[14];
        this.btnGetSmscode = (TextView) bindings[11];
        this.btnLogin = (CommonBtn) bindings[15];
        this.etGoogleCode = (EditText) bindings[13];
        this.etSmscode = (EditText) bindings[10];
        this.layoutAnim = (LinearLayout) bindings[4];
        this.layoutBottomEnableBg = (ViewTop) bindings[3];
        this.layoutContent = (CoordinatorLayout) bindings[1];
        this.layoutGetCode = (RelativeLayout) bindings[9];
        // The root is the FrameLayout at slot 0. Its tag is cleared so the marker mapBindings
        // relied on does not stay on the view.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txCopy = (TextView) bindings[7];
        this.txGetCodeTips = (TextView) bindings[8];
        this.txGoogleSecretKey = (TextView) bindings[6];
        this.txGoogleTips = (TextView) bindings[12];
        this.txUpdateTips = (TextView) bindings[16];
        this.txWalletTitle = (TextView) bindings[2];
        // Registers this binding on root for later lookup from the view.
        setRootTag(root);
        // Must come last, after every final field is assigned, because it can lead to
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock keeps the flag update atomic with respect to executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues a rebind pass; nothing is bound synchronously here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables belong to this layout; every id is answered with true and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no observable is tracked, so the method always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-reset under the lock, so a concurrent invalidateAll is either seen here
            // or leaves a fresh nonzero value behind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
