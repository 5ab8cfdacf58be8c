/*
 * Plan types, monthly or annual, each with the string reported for it.
 */
package com.prinoza.android.tveapps.analytics.data

enum class PlanType(val value: String) {
    MONTHLY("Monthly"), ANNUAL("Annual")
}
