package com.dalsatix.wallet.android.features.sys.authorization

/**
 * Marks a screen the app lock does not cover, because it runs before the lock (the splash) or is
 * the lock itself.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class notLockApp
