/*
 * Keeps the live-TV screen state for the program now airing. It loads details after a one-second
 * delay, then reloads each time that program's end time passes. refresh starts the first timed
 * load and restarts a user observer that flags whether the current user is an AdobeUser.
 * getLiveTvDetails and refreshLiveTvDetails call each other inside coroutines, so each load
 * schedules the next one. All of them share the job fields, nextRefreshTime and the State flow.
 */
package com.prinoza.android.tveapps.app.feature.livetv

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.app.utils.toDateFormat
import com.prinoza.android.tveapps.core.common.safeData
import com.prinoza.android.tveapps.core.domain.model.safeData
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetLiveTvDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.GetVideoDetailsUseCase
import graphql.core.model.VideoType
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LiveTvViewModel(
    private val observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    private val getLiveTvDetailsUseCase: GetLiveTvDetailsUseCase,
) : ViewModel() {

    /**
     * Holds the coroutine for the current load chain. It is replaced on every load, so cancel
     * reaches the latest one.
     */
    private var job: Job? = null
    private var userJob: Job? = null
    /**
     * Epoch milliseconds when the next load is due. It is null before the first load, and 0 means
     * no further reload is scheduled.
     */
    private var nextRefreshTime: Long? = null

    private val _data: MutableStateFlow<State> = MutableStateFlow(
        State(
            details = null,
            isUserLoggedWithProvider = false,
            isLoading = true,
            isError = false,
        ),
    )

    val data: StateFlow<State> = _data.asStateFlow()

    fun refresh() {
        job = viewModelScope.launch {
            // Local copy, because a mutable property cannot be smart-cast to non-null.
            val nextRefreshTime = nextRefreshTime
            refreshLiveTvDetails(
                delayMillis = if (nextRefreshTime != null) {
                    // For example, an end time 30000 ms away gives a 30000 ms wait. A time already
                    // past gives a negative value, and delay then returns at once.
                    nextRefreshTime - System.currentTimeMillis()
                } else {
                    INITIAL_LOAD_DELAY
                },
            )
        }

        // Stops the previous observer so repeated refresh calls do not stack collectors.
        userJob?.cancel()
        userJob = observeCurrentUserUseCase(Unit).onEach { state ->
            _data.update { it.copy(isUserLoggedWithProvider = state.safeData is AdobeUser) }
        }.launchIn(viewModelScope)
    }

    private suspend fun getLiveTvDetails() {
        // Cancels whatever job is stored before storing the new launch.
        job?.cancel()
        job = viewModelScope.launch {
            val liveTvDetails = getLiveTvDetailsUseCase(GetVideoDetailsUseCase.Params("")).safeData

            if (liveTvDetails != null) {
                // endDate is read as seconds and scaled to milliseconds, so "3600" becomes
                // 3600000. A non-numeric endDate yields 0, which ends the chain.
                nextRefreshTime = liveTvDetails.endDate.toLongOrNull()?.times(1000) ?: 0
                _data.update {
                    it.copy(
                        details = liveTvDetails.toLiveTvDetails(),
                        isLoading = false,
                        isError = false,
                    )
                }
            } else {
                // On failure no reload is scheduled; only another refresh call tries again.
                nextRefreshTime = 0

                _data.update { it.copy(isLoading = false, isError = true) }
            }

            nextRefreshTime?.also { refreshTime ->
                if (refreshTime != 0L) {
                    // Waits until the program ends, then loads again in a fresh job.
                    refreshLiveTvDetails(refreshTime - System.currentTimeMillis())
                }
            }
        }
    }

    private suspend fun refreshLiveTvDetails(delayMillis: Long) {
        delay(delayMillis)
        getLiveTvDetails()
    }

    /**
     * Cancels only the load chain; userJob keeps running.
     */
    fun cancel() = job?.cancel()

    /**
     * An empty showName falls back to title, and both SPECIAL and MOVIE count as a movie.
     */
    private fun VideoDetails.toLiveTvDetails() = LiveTvDetails(
        showName = showName.ifEmpty { title },
        episodeName = episodeName,
        seasonAndEpisode = seasonAndEpisode,
        isMovie = type == VideoType.SPECIAL || type == VideoType.MOVIE,
        upNextShowName = upNextShowName,
        startDate = startDate.toDateFormat(),
        endDate = endDate.toDateFormat(),
        upNextStartDate = upNextStartDate.toDateFormat(),
        upNextEndDate = upNextEndDate.toDateFormat(),
        videoType = videoContentType,
    )

    /**
     * isLoading starts true and is cleared by the first load result, whether it succeeds or fails.
     */
    data class State(
        val details: LiveTvDetails?,
        val isUserLoggedWithProvider: Boolean,
        val isLoading: Boolean,
        val isError: Boolean,
    )

    data class LiveTvDetails(
        val showName: String = "",
        val episodeName: String = "",
        val seasonAndEpisode: String = "",
        val isMovie: Boolean,
        val upNextShowName: String = "",
        val startDate: String = "",
        val endDate: String = "",
        val upNextStartDate: String = "",
        val upNextEndDate: String = "",
        val videoType: VideoContentType,
    )

    companion object {
        // Wait in milliseconds before the first load when no refresh time is known yet.
        const val INITIAL_LOAD_DELAY = 1000L
    }
}
