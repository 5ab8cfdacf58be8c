/*
 * Stream kinds with their report strings; ComscoreAnalytic treats LIVE as its own media type.
 */
package com.prinoza.android.tveapps.analytics.data

enum class AnalyticStreamType(val value: String) {
    VOD("VOD"),
    LIVE("LiveStream")
}
