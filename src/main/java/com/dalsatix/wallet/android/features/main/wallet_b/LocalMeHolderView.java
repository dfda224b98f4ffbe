/*
 * Banner page holder that loads each ItemModel image into the ivPost view, cropped to fill and
 * given rounded corners.
 */
package com.dalsatix.wallet.android.features.main.wallet_b;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalsatix.wallet.android.ChainApp;
import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.data.model.ItemModel;
import com.dalsatix.wallet.android.util.GlideApp;
import com.dalsatix.wallet.base.utils.ViewUtil;

public class LocalMeHolderView extends Holder<ItemModel> {
    private ImageView imageView;
    /**
     * 44 dp converted to pixels once per holder, for the RoundedCorners transform.
     */
    int cornerRadius = ViewUtil.INSTANCE.dpToPx(44f);
    public LocalMeHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void a(View itemView) {
        imageView = itemView.findViewById(R.id.ivPost);
    }

    @Override
    public void a(ItemModel data) {
        // An empty image string shows the me-specific default without a request, while a pending
        // or failed load shows the general banner default.
        if (data.getImg().isEmpty()) {
            imageView.setImageResource(R.mipmap.image_banner_me_default);
        } else {
            // CenterCrop runs before RoundedCorners, so the corners are cut from the cropped frame
            // rather than the full image.
            RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(cornerRadius)))
                    .placeholder(R.mipmap.image_banner_default).error(R.mipmap.image_banner_default)
                    .priority(Priority.NORMAL);
            GlideApp.with(ChainApp.getInstance().getApplicationContext())
                    .load(data.getImg())
                    .centerCrop()
                    .apply(options)
                    .into(imageView);
        }
    }
}
