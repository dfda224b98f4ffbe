package com.dalsatix.wallet.android.util.extensions

import android.view.View

/*
 * Receiver forms of setVisible / setInvisible / setGone; a null view is left alone.
 */

fun View?.setVisible() = setVisible(this)

fun View?.setInvisible() = setInvisible(this)

fun View?.setGone() = setGone(this)
