package com.dalsatix.wallet.android

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the app's live activities in start order, so any of them can be finished from elsewhere.
 */
object AppManager {
    private val activities = ArrayList<Activity>()

    /**
     * Called once from ChainApp.onCreate.
     */
    fun init() {
        ChainApp.getInstance().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /** The most recently created activity still alive, or null. */
    fun currentActivity(): Activity? = activities.lastOrNull()

    fun finishActivity(activity: Activity) {
        activity.finish()
    }

    fun finishAllActivities() {
        ArrayList(activities).forEach { it.finish() }
    }
}
