package com.prinoza.android.tveapps.analytics.data

/**
 * brand becomes the brand_name field of every Iterable event.
 */
class IterableParams(
    val brand: BrandType,
    set: Set<EventNames>
) : AnalyticParams(set)
