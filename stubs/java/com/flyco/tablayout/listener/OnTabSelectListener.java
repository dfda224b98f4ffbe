// Stand-in for FlycoTabLayout's OnTabSelectListener: told when a tab is selected, or tapped again
// while selected. b and a are the shrunk names of onTabSelect and onTabReselect; a listener
// overrides either pair.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    default void onTabSelect(int position) {
        b(position);
    }

    default void onTabReselect(int position) {
        a(position);
    }

    default void b(int position) {
    }

    default void a(int position) {
    }
}
