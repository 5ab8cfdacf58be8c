/*
 * Comscore settings: brand for labels and app name, publisher identifiers and the allowed events.
 */
package com.prinoza.android.tveapps.analytics.data

class ComscoreParams(
    val brand: String,
    val publisherId: String,
    val publisherSecret: String,
    allowedEvents: Set<EventNames>
) : AnalyticParams(allowedEvents)
