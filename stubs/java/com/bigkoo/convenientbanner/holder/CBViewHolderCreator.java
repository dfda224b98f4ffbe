// Stand-in for ConvenientBanner's CBViewHolderCreator: makes a Holder for each banner page. The
// page view is inflated from getLayoutId(); with 0 it is an empty FrameLayout.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    default int getLayoutId() {
        return 0;
    }
}
