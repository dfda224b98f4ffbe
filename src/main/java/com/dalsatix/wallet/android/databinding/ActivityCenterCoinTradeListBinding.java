/*
 * Binds the coin trade list screen's layout to typed view fields and makes its back button close
 * the bound activity. The constructor fills all 23 view slots in one mapBindings pass, then marks
 * the binding dirty so the first executeBindings attaches the click listener. setActivity stores
 * the activity and sets dirty bit 0x1, invalidateAll replaces the flags with 0x4, and
 * executeBindings acts only on 0x4. A back-button click goes through mCallback1 into
 * _internalCallbackOnClick, which reads mActivity at click time, so a later setActivity takes
 * effect without reattaching the listener.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.dalsatix.wallet.android.R;

public class ActivityCenterCoinTradeListBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills, and each constructor cast reads
     * the slot named here, so an id and its cast must agree. Slots 0 and 1 are not listed because
     * the root frame and the back button are found through their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_loading, 2);
        sViewsWithIds.put(R.id.layout_error, 3);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.layout_content, 4);
        sViewsWithIds.put(R.id.coordinatorLayout, 5);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.abl_bar, 6);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 7);
        sViewsWithIds.put(R.id.rl_backgound, 8);
        sViewsWithIds.put(R.id.iv_coin_icon, 9);
        sViewsWithIds.put(R.id.tv_coin_symbol, 10);
        sViewsWithIds.put(R.id.tv_coin_amount, 11);
        sViewsWithIds.put(R.id.tv_coin_amoun, 12);
        sViewsWithIds.put(R.id.devider, 13);
        sViewsWithIds.put(R.id.tv_can_use, 14);
        sViewsWithIds.put(R.id.tv_freeze, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.tv_title, 17);
        sViewsWithIds.put(R.id.swipeLayout, 18);
        sViewsWithIds.put(com.mlb.wallet.android.R.id.recyclerView, 19);
        sViewsWithIds.put(R.id.layout_opt_receive, 20);
        sViewsWithIds.put(R.id.layout_opt_send, 21);
        sViewsWithIds.put(R.id.tv_opt_send, 22);
    }
    // views
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final View dividerView;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.ImageView coinIconImage;
    @NonNull
    public final android.widget.LinearLayout layoutContent;
    @Nullable
    public final android.view.View layoutError;
    @Nullable
    public final android.view.View layoutLoading;
    @NonNull
    public final android.widget.LinearLayout layoutOptReceive;
    @NonNull
    public final android.widget.LinearLayout layoutOptSend;
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout rlBackgound;
    @NonNull
    public final SwipeRefreshLayout swipeLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvCanUse;
    @NonNull
    public final android.widget.TextView tvCoinAmoun;
    @NonNull
    public final android.widget.TextView tvCoinAmount;
    @NonNull
    public final android.widget.TextView tvCoinSymbol;
    @NonNull
    public final android.widget.TextView tvFreeze;
    @NonNull
    public final android.widget.TextView tvOptSend;
    @NonNull
    public final android.widget.TextView tvTitle;
    // variables
    @Nullable
    private com.dalsatix.wallet.android.data.model.BalanceCoin mBalanceCoin;
    @Nullable
    private com.dalsatix.wallet.android.features.center.transaction.CenterCoinTradeListActivity mActivity;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityCenterCoinTradeListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The mDirtyFlags initializer runs after this super call and sets every bit; the
        // invalidateAll at the end of this constructor then narrows the flags to 0x4.
        super(bindingComponent, root, 0);
        // 23 is one more than the highest mapped slot, 22, so mapping a view to a higher slot
        // means raising this size.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[6];
        this.collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[7];
        this.coordinatorLayout = (CoordinatorLayout) bindings[5];
        this.dividerView = (android.view.View) bindings[13];
        this.backButton = (android.widget.ImageView) bindings[1];
        // The back button was located by its tag, so the tag is cleared once the view is captured;
        // the root frame gets the same treatment below.
        this.backButton.setTag(null);
        this.coinIconImage = (android.widget.ImageView) bindings[9];
        this.layoutContent = (android.widget.LinearLayout) bindings[4];
        this.layoutError = (android.view.View) bindings[3];
        this.layoutLoading = (android.view.View) bindings[2];
        this.layoutOptReceive = (android.widget.LinearLayout) bindings[20];
        this.layoutOptSend = (android.widget.LinearLayout) bindings[21];
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.recyclerView = (RecyclerView) bindings[19];
        this.rlBackgound = (android.widget.RelativeLayout) bindings[8];
        this.swipeLayout = (SwipeRefreshLayout) bindings[18];
        this.toolbar = (Toolbar) bindings[16];
        this.tvCanUse = (android.widget.TextView) bindings[14];
        this.tvCoinAmoun = (android.widget.TextView) bindings[12];
        this.tvCoinAmount = (android.widget.TextView) bindings[11];
        this.tvCoinSymbol = (android.widget.TextView) bindings[10];
        this.tvFreeze = (android.widget.TextView) bindings[15];
        this.tvOptSend = (android.widget.TextView) bindings[22];
        this.tvTitle = (android.widget.TextView) bindings[17];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Runs last, after mCallback1 exists, so the bind it requests can attach a non-null
        // listener; the callback id 1 passed above comes back as sourceId in
        // _internalCallbackOnClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 from setActivity is dropped. Bit
                // 0x4 alone is enough, because executeBindings reattaches the listener and the
                // listener reads the activity only when clicked.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 goes to setActivity and id 7 to setBalanceCoin; any other id returns false to tell the
     * caller it was not taken. A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.dalsatix.wallet.android.features.center.transaction.CenterCoinTradeListActivity) variable);
        }
        else if (7 == variableId) {
            setBalanceCoin((com.dalsatix.wallet.android.data.model.BalanceCoin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.dalsatix.wallet.android.features.center.transaction.CenterCoinTradeListActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 marks the activity as changed, so hasPendingBindings becomes true even
            // though executeBindings does nothing for this bit alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public com.dalsatix.wallet.android.features.center.transaction.CenterCoinTradeListActivity getActivity() {
        return mActivity;
    }
    /**
     * Only stores the coin. No dirty bit is set, no rebind is requested, and executeBindings does
     * not read this field.
     */
    public void setBalanceCoin(@Nullable com.dalsatix.wallet.android.data.model.BalanceCoin balanceCoin) {
        this.mBalanceCoin = balanceCoin;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalsatix.wallet.android.features.center.transaction.CenterCoinTradeListActivity activity = mActivity;
        // Only the full-invalidate bit 0x4 attaches the listener. For example, setActivity after
        // the first bind leaves the flags at 0x1, this test fails, and the existing listener keeps
        // working because it reads mActivity on each click.
        if ((dirtyFlags & 0x4L) != 0) {

            this.backButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because mCallback1 is the only callback this binding creates.
        // The activity is read once into a local, so the null check and finish() act on the same
        // object.
        com.dalsatix.wallet.android.features.center.transaction.CenterCoinTradeListActivity activity = mActivity;
        boolean activityJavaLangObjectNull = false;



        // When no activity has been set, as before the first setActivity, a click does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.finish();
        }
    }

    /**
     * Always false, because the super constructor was given zero observed fields, so no field
     * change can arrive here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
