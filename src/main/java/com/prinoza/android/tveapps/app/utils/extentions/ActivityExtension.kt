package com.prinoza.android.tveapps.app.utils.extentions

import android.app.Activity
import android.content.Intent
import kotlin.system.exitProcess

/**
 * Starts the launcher activity in a new task and ends this process, so the app starts again from
 * MainApplication with the settings saved before the call.
 */
fun Activity.restartApp() {
    val launchIntent = packageManager.getLaunchIntentForPackage(packageName) ?: return
    startActivity(Intent.makeRestartActivityTask(launchIntent.component))
    exitProcess(0)
}
