package com.dalsatix.wallet.base.utils

import android.app.ActivityManager
import android.content.Context

import com.dalsatix.wallet.base.BaseApp

object SystemUtil {

    val context: Context
        get() = BaseApp.getApplication()

    fun isTopActivity(activityName: String): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Since API 21 this returns only the caller's own tasks.
        val runningTaskInfos = activityManager.getRunningTasks(1)
        // An empty list gives false.
        if (runningTaskInfos.isNotEmpty()) {
            val cn = runningTaskInfos[0].baseActivity
            if (cn.className == activityName && cn.packageName == context.packageName){
                return true
            }
        }
        return false
    }

}
