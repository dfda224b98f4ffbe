/*
 * Gives the advert form's fragments typed references to 29 views under a SwipeRefreshLayout root,
 * with no variables or expressions bound. The constructor finds all views in one mapBindings call
 * and stores each in a public final field. Callers then set and read the views directly. The
 * dirty-flag cycle tracks only the initial full rebind, and executeBindings writes nothing.
 */
package com.dalsatix.wallet.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsatix.wallet.android.R;

/**
 * The advert form shared by the buy and sell pages: coin, fixed or floating price, amount,
 * limits, pay time, payment methods and remark. The fragments fill and read every view.
 */
public class FragmentAdvertBuyBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout id maps to the array index its view is read from in the constructor; index 0
        // is the root, which needs no entry. Adding a view means a new entry here, a new cast
        // below and a larger count passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 1);
        sViewsWithIds.put(R.id.rl_select_coin, 2);
        sViewsWithIds.put(R.id.layout_coin_type, 3);
        sViewsWithIds.put(R.id.iv_coin, 4);
        sViewsWithIds.put(R.id.type, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.rl_fix, 7);
        sViewsWithIds.put(R.id.et_coin_num, 8);
        sViewsWithIds.put(R.id.rl_change, 9);
        sViewsWithIds.put(R.id.im_reduce, 10);
        sViewsWithIds.put(R.id.et_rate, 11);
        sViewsWithIds.put(R.id.im_add, 12);
        sViewsWithIds.put(R.id.layout_price_info, 13);
        sViewsWithIds.put(R.id.tv_price_info, 14);
        sViewsWithIds.put(R.id.tv_symbol, 15);
        sViewsWithIds.put(R.id.et_coin_amount, 16);
        sViewsWithIds.put(R.id.tv_error2, 17);
        sViewsWithIds.put(R.id.et_min, 18);
        sViewsWithIds.put(R.id.et_max, 19);
        sViewsWithIds.put(R.id.tv_error3, 20);
        sViewsWithIds.put(R.id.et_limit, 21);
        sViewsWithIds.put(R.id.ll_pay_type, 22);
        sViewsWithIds.put(R.id.layout_pay_type, 23);
        sViewsWithIds.put(R.id.tv_select, 24);
        sViewsWithIds.put(R.id.iv_alipay, 25);
        sViewsWithIds.put(R.id.iv_win, 26);
        sViewsWithIds.put(R.id.iv_bank, 27);
        sViewsWithIds.put(R.id.et_remark, 28);
        sViewsWithIds.put(R.id.btn_confirm, 29);
    }
    // views
    @NonNull
    public final android.widget.Button btnConfirm;
    /**
     * Each view field is assigned once in the constructor from its index and is never reassigned.
     */
    @NonNull
    public final android.widget.EditText etCoinAmount;
    @NonNull
    public final android.widget.EditText etCoinNum;
    /**
     * etLimit is declared and cast as a TextView, not an EditText, so code using it gets only
     * TextView methods.
     */
    @NonNull
    public final android.widget.TextView etLimit;
    @NonNull
    public final android.widget.EditText etMax;
    @NonNull
    public final android.widget.EditText etMin;
    @NonNull
    public final android.widget.EditText etRate;
    @NonNull
    public final android.widget.EditText etRemark;
    @NonNull
    public final android.widget.ImageView imAdd;
    @NonNull
    public final android.widget.ImageView imReduce;
    @NonNull
    public final android.widget.ImageView ivAlipay;
    @NonNull
    public final android.widget.ImageView ivBank;
    @NonNull
    public final android.widget.ImageView ivCoin;
    @NonNull
    public final android.widget.ImageView ivWin;
    @NonNull
    public final android.widget.LinearLayout layoutCoinType;
    @NonNull
    public final android.widget.LinearLayout layoutContent;
    @NonNull
    public final android.widget.LinearLayout layoutPayType;
    @NonNull
    public final android.widget.LinearLayout layoutPriceInfo;
    /**
     * The root is public here, unlike in the single-root bindings, so callers can reach the
     * refresh layout directly.
     */
    @NonNull
    public final android.support.v4.widget.SwipeRefreshLayout layoutRefresh;
    @NonNull
    public final android.widget.LinearLayout llPayType;
    @NonNull
    public final android.widget.RelativeLayout rlChange;
    @NonNull
    public final android.widget.RelativeLayout rlFix;
    @NonNull
    public final android.widget.RelativeLayout rlSelectCoin;
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;
    @NonNull
    public final android.widget.TextView tvError2;
    @NonNull
    public final android.widget.TextView tvError3;
    @NonNull
    public final android.widget.TextView tvPriceInfo;
    @NonNull
    public final android.widget.TextView tvSelect;
    @NonNull
    public final android.widget.TextView tvSymbol;
    @NonNull
    public final android.widget.TextView type;

    public FragmentAdvertBuyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirty slots: the root plus the 29 ids mapped above. A cast that no longer matches the
        // view type in the layout throws ClassCastException when the binding is built.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        // The root comes from slot 0 as a SwipeRefreshLayout, so the layout's top element must be
        // one.
        this.layoutRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        // Clears the root's tag before setRootTag ties this binding to the root.
        this.layoutRefresh.setTag(null);
        this.layoutContent = (android.widget.LinearLayout) bindings[1];
        this.rlSelectCoin = (android.widget.RelativeLayout) bindings[2];
        this.layoutCoinType = (android.widget.LinearLayout) bindings[3];
        this.ivCoin = (android.widget.ImageView) bindings[4];
        this.type = (android.widget.TextView) bindings[5];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[6];
        this.rlFix = (android.widget.RelativeLayout) bindings[7];
        this.etCoinNum = (android.widget.EditText) bindings[8];
        this.rlChange = (android.widget.RelativeLayout) bindings[9];
        this.imReduce = (android.widget.ImageView) bindings[10];
        this.etRate = (android.widget.EditText) bindings[11];
        this.imAdd = (android.widget.ImageView) bindings[12];
        this.layoutPriceInfo = (android.widget.LinearLayout) bindings[13];
        this.tvPriceInfo = (android.widget.TextView) bindings[14];
        this.tvSymbol = (android.widget.TextView) bindings[15];
        this.etCoinAmount = (android.widget.EditText) bindings[16];
        this.tvError2 = (android.widget.TextView) bindings[17];
        this.etMin = (android.widget.EditText) bindings[18];
        this.etMax = (android.widget.EditText) bindings[19];
        this.tvError3 = (android.widget.TextView) bindings[20];
        this.etLimit = (android.widget.TextView) bindings[21];
        this.llPayType = (android.widget.LinearLayout) bindings[22];
        this.layoutPayType = (android.widget.LinearLayout) bindings[23];
        this.tvSelect = (android.widget.TextView) bindings[24];
        this.ivAlipay = (android.widget.ImageView) bindings[25];
        this.ivWin = (android.widget.ImageView) bindings[26];
        this.ivBank = (android.widget.ImageView) bindings[27];
        this.etRemark = (android.widget.EditText) bindings[28];
        this.btnConfirm = (android.widget.Button) bindings[29];
        setRootTag(root);
        // Sets the full-rebind bit; because no view is bound, that pass changes nothing on screen.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until the first executeBindings, and again after any
                // later invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and reports success although nothing is stored, so setting a variable on
        // this binding has no effect.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and the flags zeroed under the lock, leaving
            // hasPendingBindings false after the pass. Nothing else follows, since no view depends
            // on a variable.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so this never asks for a rebind.
        return false;
    }

    // 0x1: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
