/*
 * Reads the roadblock texts from the app config once, when the view model is created, and exposes
 * them as a read-only StateFlow. It also logs a screen-load event. Both steps run in init, so a
 * fragment that gets the same view model instance back does not refetch or resend the event.
 */
package com.prinoza.android.tveapps.app.feature.roadblock

import androidx.lifecycle.ViewModel
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.roadblock.RoadBlockData
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RoadBlockViewModel(
    private val getConfigUseCase: GetConfigUseCase,
    private val analytics: AnalyticsManager
) : ViewModel() {

    /**
     * This must stay declared above the init block, because Kotlin runs initializers in source
     * order and fetchRoadBlockData writes to it.
     */
    private val _roadblockData = MutableStateFlow(RoadBlockData())

    val roadBlockData: StateFlow<RoadBlockData> = _roadblockData.asStateFlow()

    init {
        fetchRoadBlockData()
        analytics.sendEvent(Event.RoadblockScreenLoad())
    }

    private fun fetchRoadBlockData() {
        // The config is read synchronously. Any null link in the chain below leaves every
        // RoadBlockData field null, which the fragment shows as blank text.
        val config = getConfigUseCase(Unit).getSafeData()
        val roadBlock = config?.brand?.screens?.roadblock
        // The fields are renamed here: priceText1 feeds price, and priceText2 feeds
        // additionalOffer.
        _roadblockData.value = RoadBlockData(
            price = roadBlock?.priceText1,
            additionalOffer = roadBlock?.priceText2,
            headerText = roadBlock?.headerText,
            descriptionText = roadBlock?.descriptionText,
        )
    }

}
