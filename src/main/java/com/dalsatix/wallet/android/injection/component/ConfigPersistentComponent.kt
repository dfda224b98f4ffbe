package com.dalsatix.wallet.android.injection.component

import com.dalsatix.wallet.android.injection.module.ActivityModule
import com.dalsatix.wallet.android.injection.module.FragmentModule

/**
 * Outlives configuration changes: BaseActivity and BaseFragment keep one per screen until it is
 * finished, so the presenters it scopes survive a rotation. Each screen instance gets its own
 * ActivityComponent or FragmentComponent from it.
 */
interface ConfigPersistentComponent {

    fun activityComponent(activityModule: ActivityModule): ActivityComponent

    fun fragmentComponent(fragmentModule: FragmentModule): FragmentComponent
}
