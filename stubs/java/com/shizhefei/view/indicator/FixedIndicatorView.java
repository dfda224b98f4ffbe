// Stand-in for ViewPagerIndicator's FixedIndicatorView: a row that holds one tab view per page,
// sharing the width, with the current page's tab selected.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

public class FixedIndicatorView extends LinearLayout {
    public FixedIndicatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }
}
