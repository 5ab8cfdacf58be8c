package com.prinoza.android.tveapps.core.domain.model.roadblock

/**
 * Texts of the subscription roadblock screen, read from the config.
 */
data class RoadBlockData(
    val price: String? = null,
    val additionalOffer: String? = null,
    val headerText: String? = null,
    val descriptionText: String? = null
)
