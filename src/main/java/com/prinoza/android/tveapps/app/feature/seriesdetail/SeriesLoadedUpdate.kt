/*
 * Writes a freshly loaded series, its selected season, continue-watching video, recommendations
 * and login details from the view model into the screen state. An existing successful state is
 * updated by copying and keeps its My List flag, while any other state is replaced by a new
 * success built from scratch.
 */
package com.prinoza.android.tveapps.app.feature.seriesdetail

import com.prinoza.android.tveapps.app.feature.seriesdetail.model.AuthFilter
import com.prinoza.android.tveapps.app.models.DeferredData
import com.prinoza.android.tveapps.app.models.toDeferredSuccess
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.model.program.Season
import com.prinoza.android.tveapps.core.domain.model.program.Series

class SeriesLoadedUpdate(
    private val series: Series,
    private val season: Season,
    private val cWatchVideo: VideoDetails?,
    private val existInMyList: Boolean,
    private val youMayLike: ListItem,
    private val model: SeriesDetailViewModel
) : (DeferredData<SeriesDetailScreenState>) -> DeferredData<SeriesDetailScreenState> {

    override fun invoke(update: DeferredData<SeriesDetailScreenState>): DeferredData<SeriesDetailScreenState> {
        return if (update is DeferredData.Success) {
            // Provider login, profile login and providerUrl are read again from the model on every
            // load, so they reflect the model at the time this runs.
            update.copy(
                update.data.copy(
                    series = series,
                    seasons = series.seasons,
                    selectedSeason = season,
                    continueWatchVideo = cWatchVideo,
                    youMayLikePlaylist = youMayLike as ListItem.StandardSection,
                    isProviderLoggedIn = model.isLoggedWithProvider(),
                    isProfileLoggedId = model.isLoggedInIntoProfile,
                    providerUrl = model.providerUrl,
                    authFilter = if (model.isLoggedWithProvider()) {
                        // After a provider login the filter resets to ALL; otherwise the filter
                        // chosen earlier is kept.
                        AuthFilter.ALL
                    } else {
                        update.data.authFilter
                    }
                )
            )
        } else {
            // Building from scratch is the only path that uses existInMyList, and it starts with
            // the ALL filter; in both branches youMayLike must be a ListItem.StandardSection for
            // the cast to pass.
            SeriesDetailScreenState(
                series = series,
                seasons = series.seasons,
                selectedSeason = season,
                continueWatchVideo = cWatchVideo,
                youMayLikePlaylist = youMayLike as ListItem.StandardSection,
                inMyList = existInMyList,
                isProviderLoggedIn = model.isLoggedWithProvider(),
                isProfileLoggedId = model.isLoggedInIntoProfile,
                providerUrl = model.providerUrl,
                authFilter = AuthFilter.ALL
            ).toDeferredSuccess()
        }
    }
}
