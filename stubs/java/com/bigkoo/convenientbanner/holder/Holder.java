// Stand-in for ConvenientBanner's Holder: one banner page. Made with the page view, it finds its
// child views in a(View); the banner then calls a(data) to show an item.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {
    public Holder(View itemView) {
        if (itemView != null) {
            a(itemView);
        }
    }

    /** Finds the page's child views. */
    protected abstract void a(View itemView);

    /** Shows one item on the page. */
    public abstract void a(T data);
}
