// Stand-in for FlycoTabLayout's CustomTabEntity: one tab of a CommonTabLayout, a title with a
// selected and an unselected icon (0 for none).
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
