package com.dalsatix.wallet.android.injection.module

import android.support.v4.app.Fragment
import dagger.Module
import dagger.Provides

/**
 * The fragment a FragmentComponent is made for.
 */
@Module
class FragmentModule(private val fragment: Fragment) {

    @Provides
    fun provideFragment(): Fragment = fragment
}
