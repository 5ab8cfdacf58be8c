package com.prinoza.android.tveapps.analytics.data

/**
 * Base of every analytic's params. allowedEvents names the events the analytic accepts.
 */
abstract class AnalyticParams(val allowedEvents: Set<EventNames>)
