/*
 * Maps a live-TV now-playing response into a VideoDetails for the player. Each call reads the
 * vendor live-TV settings from the config, which is fetched once on first use, then builds the
 * stream URL and the uppercased brand network and picks an overload by the runtime type of the
 * current program. Movie, Special and Episode each become a behind-wall LIVE entry with a fixed
 * 24-hour duration and the current and up-next listing times. Any other or missing program yields
 * an open placeholder that carries only the URL and network. Genre lists go through one shared
 * trim-and-drop-blanks filter.
 */
package com.prinoza.android.tveapps.core.domain.mapper.player

import android.net.Uri
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.getSeasonAndEpisode
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.utils.model.Second
import com.prinoza.android.tveapps.utils.model.getSecond
import com.prinoza.android.tveapps.utils.model.second
import graphql.core.model.Config
import graphql.core.model.Episode
import graphql.core.model.Movie
import graphql.core.model.NowPlaying
import graphql.core.model.NowPlayingListing
import graphql.core.model.Special
import kotlinx.coroutines.runBlocking
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class LiveTvDomainMapper(
    private val configRepository: ConfigRepository,
    private val buildProvider: BuildProvider,
) : DomainMapper<NowPlaying?, VideoDetails> {
    /**
     * Fetched on the first invoke only, blocking the calling thread until the repository returns;
     * later calls reuse the cached Config, so config changes made after that are not seen by this
     * mapper.
     */
    private val config: Config by lazy { runBlocking { configRepository.getConfig() } }

    override fun invoke(model: NowPlaying?): VideoDetails {
        val liveTv = config.vendor?.livetv
        // Takes the vendor live-TV URL, or an empty string when the vendor or livetv block is
        // absent, and appends the switch value as a "switch" query parameter.
        val liveTvUrl =
            Uri.parse(liveTv?.url ?: "")
                .buildUpon()
                .appendQueryParameter("switch", liveTv?.switch)
                .build()
                .toString()
        // The brand id in upper case, for example "abc" becomes "ABC"; every branch below puts
        // this same value in network.
        val network = buildProvider.brand.id.uppercase()

        // Only the current listing's program decides the branch; up-next data is read later inside
        // the overloads for the up-next fields.
        val info = model?.nowPlaying?.program
        // The placeholder has an empty id and isBehindWall = false. It still carries the live URL and
        // network, so publicUrl is set in every case.
        return when (info) {
            is Movie -> convertToVideoDetails(info, liveTvUrl, network, model)
            is Special -> convertToVideoDetails(info, liveTvUrl, network, model)
            is Episode -> convertToVideoDetails(info, liveTvUrl, network, model)
            else -> VideoDetails(
                id = "",
                title = "",
                seasonAndEpisode = "",
                showName = "",
                episodeName = "",
                duration = Second.zero,
                progressPosition = Second.zero,
                isBehindWall = false,
                isLongForm = true,
                restrictionId = null,
                rating = "",
                genres = "",
                genresList = emptyList(),
                info = "",
                description = "",
                airDate = 0L,
                chapters = emptyList(),
                network = network,
                endCreditsStartTime = Second.zero,
                previewImageUrl = "",
                publicUrl = liveTvUrl,
                videoContentType = VideoContentType.LIVE,
                episodeNumber = 0,
                seasonNumber = 0,
            )
        }
    }

    // Switches to the up-next listing once the current one has ended (times are EST epoch seconds)
    private fun getListing(nowPlaying: NowPlaying?): NowPlayingListing {
        // The comparison uses the calendar's epoch seconds; when endTime is missing it falls back
        // to 0, so the up-next listing is chosen.
        val sdf = Calendar.getInstance(TimeZone.getTimeZone("EST"))
        return (
            if ((sdf.timeInMillis / 1000) >= (nowPlaying?.nowPlaying?.endTime?.toLong() ?: 0))
                nowPlaying?.upNext
            else nowPlaying?.nowPlaying
            )
            ?: NowPlayingListing("", "", "", Episode("", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null))
    }

    /**
     * Movie overload: series, season and episode fields stay empty or zero, and upNextShowName is
     * the up-next program's own title whatever its type.
     */
    private fun convertToVideoDetails(
        current: Movie,
        liveTvUrl: String,
        network: String,
        info: NowPlaying?,
    ) = VideoDetails(
        id = current.id,
        programId = current.id,
        title = current.title ?: "",
        seasonAndEpisode = "",
        showName = "",
        episodeName = "",
        duration = liveTVDuration,
        progressPosition = Second.zero,
        isBehindWall = true,
        isLongForm = true,
        restrictionId = null,
        rating = current.rating ?: "",
        genres = toGenresString(current.genres),
        genresList = current.genres?.filterGenres() ?: listOf(),
        info = "",
        description = current.description ?: "",
        airDate = 0L,
        chapters = emptyList(),
        network = network,
        endCreditsStartTime = Second.zero,
        previewImageUrl = "",
        publicUrl = liveTvUrl,
        videoContentType = VideoContentType.LIVE,
        episodeNumber = 0,
        seasonNumber = 0,
        startDate = info?.nowPlaying?.startTime ?: "",
        endDate = info?.nowPlaying?.endTime ?: "",
        upNextStartDate = info?.upNext?.startTime ?: "",
        upNextEndDate = info?.upNext?.endTime ?: "",
        upNextShowName = info?.upNext?.program?.title ?: "",
    )

    /**
     * Special overload, field for field the same as the Movie one, with upNextShowName again taken
     * from the up-next program's title.
     */
    private fun convertToVideoDetails(
        current: Special,
        liveTvUrl: String,
        network: String,
        info: NowPlaying?,
    ) = VideoDetails(
        id = current.id,
        programId = current.id,
        title = current.title ?: "",
        seasonAndEpisode = "",
        showName = "",
        episodeName = "",
        duration = liveTVDuration,
        progressPosition = Second.zero,
        isBehindWall = true,
        isLongForm = true,
        restrictionId = null,
        rating = current.rating ?: "",
        genres = toGenresString(current.genres),
        genresList = current.genres?.filterGenres() ?: listOf(),
        info = "",
        description = current.description ?: "",
        airDate = 0L,
        chapters = emptyList(),
        network = network,
        endCreditsStartTime = Second.zero,
        previewImageUrl = "",
        publicUrl = liveTvUrl,
        videoContentType = VideoContentType.LIVE,
        episodeNumber = 0,
        seasonNumber = 0,
        startDate = info?.nowPlaying?.startTime ?: "",
        endDate = info?.nowPlaying?.endTime ?: "",
        upNextStartDate = info?.upNext?.startTime ?: "",
        upNextEndDate = info?.upNext?.endTime ?: "",
        upNextShowName = info?.upNext?.program?.title ?: "",
    )

    /**
     * Unlike the Movie and Special overloads, upNextShowName here is the series title of the
     * up-next program. It is set only when that program is also an Episode and is empty otherwise.
     */
    private fun convertToVideoDetails(
        current: Episode,
        liveTvUrl: String,
        network: String,
        info: NowPlaying?,
    ) = VideoDetails(
        id = current.id,
        programId = current.id,
        title = current.title ?: "",
        duration = liveTVDuration,
        progressPosition = Second.zero,
        isBehindWall = true,
        isLongForm = true,
        restrictionId = null,
        rating = current.rating ?: "",
        genres = toGenresString(current.genres),
        genresList = current.genres?.filterGenres() ?: listOf(),
        info = "",
        description = current.description ?: "",
        airDate = 0L,
        chapters = emptyList(),
        network = network,
        endCreditsStartTime = Second.zero,
        previewImageUrl = "",
        publicUrl = liveTvUrl,
        videoContentType = VideoContentType.LIVE,
        // Episode specific
        episodeNumber = current.tvSeasonEpisodeNumber?.toInt() ?: 0,
        seasonNumber = current.tvSeasonNumber?.toInt() ?: 0,
        seasonAndEpisode = current.getSeasonAndEpisode(),
        showName = current.series?.title ?: "",
        episodeName = current.title ?: "",
        startDate = info?.nowPlaying?.startTime ?: "",
        endDate = info?.nowPlaying?.endTime ?: "",
        upNextStartDate = info?.upNext?.startTime ?: "",
        upNextEndDate = info?.upNext?.endTime ?: "",
        upNextShowName = (info?.upNext?.program as? Episode)?.series?.title ?: "",
    )

    /**
     * Joins the filtered genres with a comma and space, for example [" Drama ", null, "",
     * "Comedy"] gives "Drama, Comedy", and a null list gives "".
     */
    private fun toGenresString(genres: List<String?>?): String = genres.filterGenres().joinToString(", ")

    /**
     * Trims each entry and then drops nulls and entries left empty, so a blank "  " is removed; a
     * null receiver gives an empty list rather than null.
     */
    private fun List<String?>?.filterGenres(): List<String> =
        this?.mapNotNull { it?.trim() }
            ?.filter { it.isNotEmpty() }
            ?: emptyList()

    companion object {
        // 24 hours is 86,400 seconds, wrapped as a Second; it is used as the duration of every
        // live program because a live stream has no known end.
        private val liveTVDuration = TimeUnit.HOURS.toSeconds(24).second
    }
}
