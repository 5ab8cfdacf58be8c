package com.prinoza.android.tveapps.analytics.nielsen

import org.json.JSONObject

/**
 * Narrow wrapper over the Nielsen SDK calls that NielsenAnalytic makes.
 */
interface NielsenClient {
    fun play(channelName: String)
    fun loadMetadata(metadata: JSONObject)
    fun setPlayheadPosition(position: Long)
    fun stop()
    fun end()
}
