package com.dalsatix.component

import android.content.Context
import timber.log.Timber
import java.io.File

// Stand-in for the VirtualAPK plug-in loader: plug-in APKs are looked for in the app's
// files/plugins folder; this build ships and downloads none, so loading reports them missing.

private fun pluginApks(context: Context) =
    File(context.filesDir, "plugins").listFiles { f -> f.name.endsWith(".apk") }.orEmpty()

/**
 * Called from attachBaseContext, before the application's onCreate: makes the plug-in folder.
 */
fun initVirtualApk(context: Context) {
    File(context.filesDir, "plugins").mkdirs()
}

/**
 * Would fetch plug-ins ahead of use; with no plug-in source it only logs what is there.
 */
fun preloadVirtualApk(context: Context) {
    Timber.i("plug-ins ready: %d", pluginApks(context).size)
}

/**
 * Returns whether a plug-in APK was found to load.
 */
fun loadPlugin(context: Context): Boolean = pluginApks(context).isNotEmpty()
