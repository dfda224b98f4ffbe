package com.dalsatix.wallet.android.injection.module

import android.app.Activity
import dagger.Module
import dagger.Provides

/**
 * The screen an ActivityComponent is made for.
 */
@Module
class ActivityModule(private val activity: Activity) {

    @Provides
    fun provideActivity(): Activity = activity
}
