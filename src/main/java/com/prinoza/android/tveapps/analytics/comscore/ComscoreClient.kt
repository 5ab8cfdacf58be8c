/*
 * Playback and metadata calls that ComscoreAnalytic makes; ComscoreClientImpl sends them to the
 * Comscore streaming SDK.
 */
package com.prinoza.android.tveapps.analytics.comscore

internal interface ComscoreClient {

    fun fireNewSession()

    fun firePlay()

    fun firePause()

    fun fireEnd()

    fun updateMetadata(contentMetadata: Map<String, String?>, eventType: Int)
}
