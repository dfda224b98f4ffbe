/*
 * Binds saved address entries from AddressList into swipeable rows of item_address_book and lets
 * the host screen pick or delete them. The editMode flag switches rows between two behaviours.
 * Outside edit mode, a tap on an entry with status 1 returns it to the calling Activity and closes
 * it. In edit mode, left swipe is enabled and the copy button shows. Deletion is only reported
 * through OnDelItemListener, so the host must register one and remove the entry itself.
 */
package com.dalsatix.wallet.android.features.addressbook;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.data.model.AddressList;
import com.dalsatix.wallet.android.util.GlideApp;
import com.dalsatix.wallet.android.util.ViewUtil;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import java.util.ArrayList;

public class AddressBookAdapter extends BaseQuickAdapter<AddressList.AddressBean, BaseViewHolder> {
    /**
     * Optional; when null, tapping the delete area only calls es.a() and nothing is reported.
     */
    private OnDelItemListener delItemListener;
    private boolean editMode = false;


    public AddressBookAdapter(@Nullable ArrayList<AddressList.AddressBean> strings) {
        super(R.layout.item_address_book, strings);
    }

    public void setOnDelItemListener(OnDelItemListener delItemListener) {
        this.delItemListener = delItemListener;
    }

    /**
     * Only stores the flag. Click handlers read it at tap time, so taps change at once, but swipe
     * and copy-button visibility change only on rows bound afterwards, so the caller must refresh
     * the list, for example with notifyDataSetChanged.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressList.AddressBean item ) {
        bindAddress(helper, item);
    }

    protected void bindAddress(BaseViewHolder helper, AddressList.AddressBean item) {
        EasySwipeMenuLayout es = (EasySwipeMenuLayout) helper.getView(R.id.es);

        // Only entries with status 1 get a content click handler. Any other status has the handler
        // removed, so a recycled row does not keep the previous entry's handler.
        if(item.getStatus()==1){
            helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(editMode){
                        es.a();
                    }else {
                        es.a();

                        Intent intent = new Intent();
                        // The whole entry goes under the "address" extra with RESULT_OK. The row's
                        // context is cast to Activity, so the adapter must be shown inside an
                        // Activity that was started for a result.
                        intent.putExtra("address",item);
                        ((Activity) v.getContext()).setResult(Activity.RESULT_OK,intent);
                        ((Activity) v.getContext()).finish();
                    }
                }
            });
        }else {
            helper.getView(R.id.content).setOnClickListener(null);
        }
        es.setCanLeftSwipe(editMode);

        helper.setText(R.id.tv_symbol, item.getSymbol());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(com.mlb.wallet.android.R.id.tv_remark, item.getLabel());
        helper.setText(com.mlb.wallet.android.R.id.tv_name, item.getName());
        // The copy button shows only in edit mode and is GONE otherwise, so it takes no space.
        if (editMode) {
            helper.getView(R.id.ib_copy).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ib_copy).setVisibility(View.GONE);
        }

        GlideApp.with(helper.getView(R.id.iv_coin)).load(item.getIcon()).dontAnimate().into((ImageView) helper.getView(R.id.iv_coin));

        helper.getView(R.id.ib_copy).setOnClickListener(v -> {
            Toast.makeText(helper.itemView.getContext(), "地址复制成功", Toast.LENGTH_SHORT).show();
            ViewUtil.INSTANCE.copyToClipboard(item.getAddress(), helper.itemView.getContext());
        });
        helper.getView(R.id.right).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                es.a();
                // The first argument is the entry's id as a string, not its name. The position is
                // read at tap time, so it follows any inserts or removals since binding.
                if (delItemListener != null) {
                    delItemListener.onDelItem(String.valueOf(item.getId()), helper.getLayoutPosition());
                }

            }
        });
    }


    public  interface OnDelItemListener {
        void onDelItem(String name, int position);
    }

}
