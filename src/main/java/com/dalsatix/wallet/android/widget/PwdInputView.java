package com.dalsatix.wallet.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The six-cell payment password field of the confirm dialogs and password popups; it draws and
 * behaves as PwdInputViewV2.
 */
public class PwdInputView extends PwdInputViewV2 {

    public PwdInputView(Context context) {
        super(context);
    }

    public PwdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
