package com.prinoza.android.tveapps.base.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Forwards log lines to Firebase Crashlytics, and throwables as non-fatal reports.
 */
class CrashlyticsLogTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(if (tag == null) message else "$tag: $message")
        t?.let(crashlytics::recordException)
    }
}
