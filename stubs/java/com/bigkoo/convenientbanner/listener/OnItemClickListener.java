// Stand-in for ConvenientBanner's OnItemClickListener: told the data index of a tapped page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
