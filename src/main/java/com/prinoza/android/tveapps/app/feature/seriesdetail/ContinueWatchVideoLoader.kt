/*
 * Fetches the continue-watching video for the series on screen by passing its id to the view
 * model's use case and unwrapping the result with getSafeData into a nullable VideoDetails.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail

import com.prinoza.android.tveapps.app.models.DeferredData
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesContinueWatchVideoUseCase

internal class ContinueWatchVideoLoader (
    private val model: SeriesDetailViewModel
) {

    suspend operator fun invoke(): VideoDetails? {
        // An empty id is used when the screen state is not a success or holds no series.
        val id =
            (model._screenState.value as? DeferredData.Success<SeriesDetailScreenState>)?.data?.series?.id
                ?: ""
        return model.getSeriesContinueWatchVideoUseCase(
            GetSeriesContinueWatchVideoUseCase.Params(
                id
            )
        ).getSafeData()
    }
}
