/*
 * Renders transfer history as a sectioned list. MySection headers show a date and a count, and
 * item rows each show one TransferDetailItem taken from the section's t field.
 */
package com.dalsatix.wallet.android.features.center.payment.send;

import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.data.model.TransferDetailItem;

import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    /**
     * data is a raw List, but each element is handed to convert or convertHead as a MySection.
     */
    public SectionAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MySection item) {

        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MySection item) {
        TransferDetailItem entity = item.t;

        helper.setText(R.id.tx_tx_account, entity.getAccount());
        helper.setText(R.id.tx_tx_date, entity.getTime());
        helper.setText(R.id.tx_coin_name, entity.getCoinAmount());
        helper.setText(R.id.tx_status, entity.getStatus());
        // Registers rl_content as a child click target, so taps go to the adapter's item-child
        // click listener rather than being handled here.
        helper.addOnClickListener(R.id.rl_content);
        View underline = helper.itemView.findViewById(R.id.underline);
        // The divider is hidden on the row that isEnd marks as the last of its section.
        if (!item.isEnd()) {
            underline.setVisibility(View.VISIBLE);
        } else {
            underline.setVisibility(View.GONE);
        }


    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        bindHeader(helper, item);
    }


    protected void bindHeader(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.tv_lefttext, item.getDate());
        helper.setText(R.id.tv_righttext, item.getCountNum());
        RelativeLayout rootHeader = helper.itemView.findViewById(R.id.root_header);
        // The header bar is hidden for the header at layout position 0, so the first section shows
        // no header bar. It is also hidden for any item that is not a header.
        if (item.isHeader && helper.getLayoutPosition() != 0) {
            rootHeader.setVisibility(View.VISIBLE);

        } else {
            rootHeader.setVisibility(View.GONE);

        }


    }
}
