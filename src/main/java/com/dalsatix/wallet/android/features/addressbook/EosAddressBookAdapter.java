/*
 * Binds EOS account entries into swipeable rows of item_address_book_eos, with account, remark and
 * an optional memo. Outside edit mode, a tap on any row returns the entry to the calling Activity
 * under "address" and closes it. In edit mode, left swipe is enabled. Deletes are only reported
 * through OnDelItemListener, with the entry's id.
 */
package com.dalsatix.wallet.android.features.addressbook;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.data.model.EosAddressBeen;
import com.dalsatix.wallet.android.util.GlideApp;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import java.util.ArrayList;

public class EosAddressBookAdapter extends BaseQuickAdapter<EosAddressBeen, BaseViewHolder> {
    private OnDelItemListener delItemListener;
    private boolean editMode = false;


    public EosAddressBookAdapter(@Nullable ArrayList<EosAddressBeen> strings) {
        super(R.layout.item_address_book_eos, strings);
    }

    public void setOnDelItemListener(OnDelItemListener delItemListener) {
        this.delItemListener = delItemListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, EosAddressBeen item) {
        bindEosAddress(helper, item);
    }


    protected void bindEosAddress(BaseViewHolder helper, EosAddressBeen item) {
        EasySwipeMenuLayout es = (EasySwipeMenuLayout) helper.getView(R.id.es);

        // Every row gets this handler whatever its state, and the handler reads editMode when
        // tapped rather than when bound.
        helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(editMode){
                    es.a();
                }else {
                    es.a();

                    Intent intent = new Intent();
                    intent.putExtra("address",item);
                    ((Activity) v.getContext()).setResult(Activity.RESULT_OK,intent);
                    ((Activity) v.getContext()).finish();
                }
            }
        });


        es.setCanLeftSwipe(editMode);

        helper.setText(R.id.account, item.getAccount());
        helper.setText(R.id.remark, item.getRemarks());
        // The memo block is toggled per entry. Memo text is set only when the block is shown, so a
        // hidden block may keep an earlier entry's memo in a recycled view.
        if (item.isshowMemo()) {
            helper.getView(R.id.ly_memo).setVisibility(View.VISIBLE);
            helper.setText(R.id.memo, item.getMemo());

        } else {
            helper.getView(R.id.ly_memo).setVisibility(View.GONE);
        }

        GlideApp.with(helper.getView(R.id.iv_coin)).load(item.getIconUrl()).dontAnimate().into((ImageView) helper.getView(R.id.iv_coin));
        helper.getView(R.id.right).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                es.a();
                if (delItemListener != null) {
                    // Passes the id as a string, despite the parameter name account, and the
                    // layout position current at tap time.
                    delItemListener.onDelItem(String.valueOf(item.getId()), helper.getLayoutPosition());
                }

            }
        });
    }


    public interface OnDelItemListener {
        void onDelItem(String account, int position);
    }

}
