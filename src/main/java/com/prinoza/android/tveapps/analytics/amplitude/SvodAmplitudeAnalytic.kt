/*
 * Handles video and tile-select events itself and sends them to Amplitude. Every other event falls
 * back to the parent AmplitudeAnalytic. Video session start and engagement events go through the
 * inherited filterVideoProperties, then toJSON with the video property list. Tile-select events
 * first have a non-empty feature type moved into the tile type slot, then go through toJSON with
 * the tile-select list. The event name comes from the inherited mapName in both cases.
 */
package com.prinoza.android.tveapps.analytics.amplitude

import com.prinoza.android.tveapps.analytics.data.AmplitudeParams
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.EventProperty

class SvodAmplitudeAnalytic(params: AmplitudeParams, private val apiClient: AmplitudeApi) :
    AmplitudeAnalytic(params, apiClient) {

    companion object {

        @Suppress("DEPRECATION")
        private val videoProperties = listOf(
            EventProperty.ProgramId::class,
            EventProperty.VideoContentType::class,
            EventProperty.VideoTitle::class,
            EventProperty.ShowName::class,
            EventProperty.EpisodeNumber::class,
            EventProperty.SeasonNumber::class,
            EventProperty.IsLongForm::class,
            EventProperty.VideoType::class,
            EventProperty.StreamId::class
        )

        /**
         * TileType in this list may carry the feature type that mapTileSelectEventProperties put
         * in its place.
         */
        @Suppress("DEPRECATION")
        private val tileSelectProperties = listOf(
            EventProperty.SourceScreenType::class,
            EventProperty.SourceScreen::class,
            EventProperty.SourceType::class,
            EventProperty.TileType::class,
            EventProperty.Title::class,
            EventProperty.Season::class,
            EventProperty.ScreenIndex::class,
            EventProperty.ListIndex::class,
            EventProperty.ListTitle::class,
            EventProperty.DynamicRecommendation::class,
            EventProperty.FeatureTileClickAction::class,
            EventProperty.TargetScreen::class
        )
    }

    @Suppress("DEPRECATION")
    override fun sendEvent(event: Event) {
        when (event) {
            is Event.VideoSessionStart, is Event.VideoEngagement -> {
                apiClient.logEvent(
                    mapName(event),
                    filterVideoProperties(event.eventProperties).toJSON(videoProperties)
                )
            }
			is Event.TileSelect -> apiClient.logEvent(
                mapName(event),
                mapTileSelectEventProperties(event.eventProperties).toJSON(tileSelectProperties)
            )
            else -> {
                // Any event not matched above, including the other Event subclasses, gets the
                // parent's default handling.
                super.sendEvent(event)
            }
        }
    }

    /**
     * Replaces TileType with the FeatureType value, keeping the FeatureType entry's position. For
     * example, [TileType(a), FeatureType(b), Title(c)] first becomes [FeatureType(b), Title(c)]
     * once the TileType is removed. Replacing index 0 then gives [TileType(b), Title(c)].
     */
    @Suppress("UNCHECKED_CAST")
    private fun mapTileSelectEventProperties(eventProperties: List<EventProperty<*>>): List<EventProperty<Any>> {
        val featureTileType = eventProperties.firstOrNull { it is EventProperty.FeatureType }
        val tileTypeValue = featureTileType?.value as? String
        // A missing FeatureType, a value that isn't a String, or an empty string returns the input
        // list unchanged.
        if (tileTypeValue.isNullOrEmpty()) {
            return eventProperties as List<EventProperty<Any>>
        }
        val list = eventProperties.toMutableList()
        // The old TileType is removed before indexOf runs, so the index refers to the shortened
        // list. If there is no TileType, remove finds nothing and the list stays as is.
        list.remove(eventProperties.firstOrNull { it is EventProperty.TileType })
        list[list.indexOf(featureTileType)] = EventProperty.TileType(tileTypeValue)
        return list as List<EventProperty<Any>>
    }
}
