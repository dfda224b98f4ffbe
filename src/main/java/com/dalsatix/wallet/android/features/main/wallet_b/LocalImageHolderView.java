/*
 * Banner page holder that shows one ItemModel image in the ivPost view, falling back to a bundled
 * default banner.
 */
package com.dalsatix.wallet.android.features.main.wallet_b;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dalsatix.wallet.android.ChainApp;
import com.dalsatix.wallet.android.R;
import com.dalsatix.wallet.android.data.model.ItemModel;
import com.dalsatix.wallet.android.util.GlideApp;

public class LocalImageHolderView extends Holder<ItemModel> {
    private ImageView imageView;

    public LocalImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void a(View itemView) {
        imageView = itemView.findViewById(R.id.ivPost);
    }

    @Override
    public void a(ItemModel data) {
        // An empty image string skips Glide and shows the default at once; for a URL the default
        // also serves as placeholder and error image, and the application context ties the load to
        // the app rather than to any screen.
        if (data.getImg().isEmpty()) {
            imageView.setImageResource(R.mipmap.image_banner_default);
        } else {
            GlideApp.with(ChainApp.getInstance().getApplicationContext())
                    .load(data.getImg())
                    .centerCrop()
                    .placeholder(R.mipmap.image_banner_default)
                    .error(R.mipmap.image_banner_default)
                    .into(imageView);
        }
    }
}
