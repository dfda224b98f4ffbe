/*
 * Declares a single callback that receives a key code and its KeyEvent and returns a boolean.
 */
package com.dalsatix.wallet.android.features.web;

import android.view.KeyEvent;

public interface FragmentKeyDown {
    boolean handleKeyDown(int i, KeyEvent keyEvent);
}
