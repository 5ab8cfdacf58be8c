package com.prinoza.android.tveapps.core.troubleshooting

import timber.log.Timber

/**
 * Keeps the breadcrumbs of each flow and writes every one to the log, which reaches Crashlytics
 * while troubleshooting logging is on. Lines carry the support ticket id once it is set.
 */
class TroubleshootingLogManager {
    private val breadCrumbs = mutableMapOf<BreadCrumbsType, MutableList<TroubleshootParams>>()
    private var userIdentifier: String? = null

    @Synchronized
    fun setUserIdentifier(identifier: String) {
        userIdentifier = identifier
    }

    @Synchronized
    fun logParams(params: TroubleshootParams) {
        val crumbs = breadCrumbs.getOrPut(params.type) { mutableListOf() }
        crumbs.add(params)
        Timber.tag(TAG).i("[%s] %s #%d: %s", userIdentifier.orEmpty(), params.type, crumbs.size, params)
    }

    @Synchronized
    fun clearBreadCrumbs(type: BreadCrumbsType) {
        breadCrumbs.remove(type)
    }

    private companion object {
        const val TAG = "Troubleshooting"
    }
}
