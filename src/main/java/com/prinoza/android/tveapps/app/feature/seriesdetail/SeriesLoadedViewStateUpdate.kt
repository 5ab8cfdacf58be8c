/*
 * Fills the view state from a loaded series: the background image comes from its preview URL, and
 * qaMetadata is built by qaJson from the asset id, that same URL and the content type as text.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail

import com.prinoza.android.tveapps.core.domain.mapper.qaJson
import com.prinoza.android.tveapps.core.domain.model.program.Series

class SeriesLoadedViewStateUpdate(
    private val series: Series
) : (SeriesViewState) -> SeriesViewState {

    override fun invoke(update: SeriesViewState): SeriesViewState {
        return update.copy(
            backgroundImageUrl = series.previewUrl,
            qaMetadata = qaJson(
                series.metaInfo.assetId,
                series.previewUrl,
                series.metaInfo.contentType.toString()
            )
        )
    }
}
