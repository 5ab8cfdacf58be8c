package videoplayer.subtitles

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

class ClosedCaptionToggle(private val trackSelector: DefaultTrackSelector) {

    /**
     * Neither default is reassigned, so the override always selects group 0, track 0.
     */
    private var defaultGroupIndex = 0
    private var defaultTracks = 0
    // Index of the text renderer in the player's renderer list
    private val textRendererIndex = 2

    fun show() {
        switchCC(true)
    }

    fun hide() {
        switchCC(false)
    }

    /**
     * Override selection for closed captions with an override parameter to handle disabling
     * of closed captions renderer.
     *
     * @param isEnabled enable or disable closed caption using the renderer
     */
    private fun switchCC(isEnabled: Boolean) {

        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        // No mapping exists until tracks are known. In that case the renderer is disabled, so
        // show() has no effect yet.
        if (mappedTrackInfo == null) {
            disableCC()
            return
        }
        val trackGroups = mappedTrackInfo.getTrackGroups(textRendererIndex)
        if (trackGroups.isEmpty) {
            disableCC()
            return
        }
        // The same override is applied on both show and hide. Only the disabled flag decides
        // whether captions render.
        val override = DefaultTrackSelector.SelectionOverride(defaultGroupIndex, defaultTracks)
        val parameters = trackSelector.parameters
            .buildUpon()
            .setRendererDisabled(textRendererIndex, !isEnabled)
            .setSelectionOverride(textRendererIndex, trackGroups, override)
            .build()

        trackSelector.setParameters(parameters)
    }

    private fun disableCC() {
        val parameters = trackSelector.parameters
            .buildUpon()
            .setRendererDisabled(textRendererIndex, true)
            .build()

        trackSelector.setParameters(parameters)
    }
}
