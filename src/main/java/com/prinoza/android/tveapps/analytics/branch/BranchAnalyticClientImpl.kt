package com.prinoza.android.tveapps.analytics.branch

import android.content.Context
import com.prinoza.android.tveapps.analytics.data.BranchParams
import io.branch.referral.Branch
import io.branch.referral.util.BranchEvent

class BranchAnalyticClientImpl(
    private val context: Context,
    private val params: BranchParams
) : BranchAnalyticClient {

    /**
     * Creates the Branch instance that the session builders use; logging follows isDebug.
     */
    override fun init() {
        if (params.isDebug) Branch.enableLogging()
        Branch.getAutoInstance(context)
    }

    /**
     * Each property becomes a custom data field of the event.
     */
    override fun logEvent(name: String, properties: Map<String, String>) {
        BranchEvent(name).apply {
            properties.forEach { (key, value) -> addCustomDataProperty(key, value) }
        }.logEvent(context)
    }
}
