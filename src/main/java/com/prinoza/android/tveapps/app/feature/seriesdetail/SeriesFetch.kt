/*
 * Binds a series id to its view model so that invoking it later runs the view model's
 * getSeriesUseCase for that id.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail

import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.program.Series

class SeriesFetch(
    private val model: SeriesDetailViewModel,
    private val id: String
) {

    suspend operator fun invoke(): DataResult<Series> {
        return model.getSeriesUseCase(id)
    }
}
