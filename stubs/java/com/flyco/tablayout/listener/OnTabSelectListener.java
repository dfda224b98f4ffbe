// Stand-in for FlycoTabLayout's OnTabSelectListener: told when a tab is selected, or tapped again
// while selected.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    default void onTabSelect(int position) {
    }

    default void onTabReselect(int position) {
    }
}
