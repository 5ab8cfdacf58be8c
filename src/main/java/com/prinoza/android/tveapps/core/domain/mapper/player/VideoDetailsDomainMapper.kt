/*
 * Turns a GraphQL Video into the player's VideoDetails, filling absent fields with empty strings,
 * zeros or false. The invoke method first derives the end-credits start time and then uses it
 * twice: to reset a saved position that has reached the credits, and as the end of the last
 * chapter built by getChapters. Day counts since premiere and since availability are measured
 * against the current clock at mapping time, so the same Video mapped on different days gives
 * different values.
 */
package com.prinoza.android.tveapps.core.domain.mapper.player

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.calculateProgress
import com.prinoza.android.tveapps.core.domain.mapper.getEndCreditsStartTime
import com.prinoza.android.tveapps.core.domain.mapper.getGenresString
import com.prinoza.android.tveapps.core.domain.mapper.getInfoString
import com.prinoza.android.tveapps.core.domain.mapper.getPreviewImageUrl
import com.prinoza.android.tveapps.core.domain.mapper.getSeasonAndEpisode
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.player.Chapter
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.utils.model.Second
import com.prinoza.android.tveapps.utils.model.second
import graphql.core.model.Video
import graphql.core.model.VideoType
import java.util.Date
import java.util.concurrent.TimeUnit

class VideoDetailsDomainMapper(
    private val resProvider: ResProvider
) : DomainMapper<Video, VideoDetails> {

    override fun invoke(model: Video): VideoDetails {
        val endCreditsStartTime = model.getEndCreditsStartTime()

        // Once the end credits have been reached, playback starts again from the beginning
        var currentTime = (model.progress?.position?.toLong() ?: 0L).second
        // The comparison is inclusive, so a position exactly at the credits start also resets to
        // zero.
        if (currentTime >= endCreditsStartTime) currentTime = Second.zero

        val duration = (model.duration ?: 0L).second

        // progressPosition is clamped to the duration, so a saved position of 1500 s on a 1200 s
        // video becomes 1200 s. percentageProgress comes separately from calculateProgress and
        // gets no clamp here. genresList trims each genre and drops the ones left blank.
        return VideoDetails(
            id = model.id,
            programId = model.programId.orEmpty(),
            title = model.title.orEmpty(),
            seasonAndEpisode = model.getSeasonAndEpisode(),
            showName = model.series?.title.orEmpty(),
            episodeName = model.episode?.title.orEmpty(),
            duration = duration,
            progressPosition = if (currentTime > duration) duration else currentTime,
            percentageProgress = PercentProgress(model.calculateProgress()),
            isLongForm = model.isLongForm ?: false,
            isBehindWall = model.isBehindWall ?: false,
            restrictionId = model.restrictionId,
            rating = model.rating.orEmpty(),
            genres = model.getGenresString(),
            genresList = model.genres.orEmpty().map { it.trim() }.filter { it.isNotEmpty() },
            info = model.getInfoString(resProvider.getString(R.string.cc)),
            description = model.description.orEmpty(),
            airDate = model.originalAirDate ?: 0L,
            amazonA9Genres = model.amazonA9Genres.orEmpty(),
            network = model.network.orEmpty(),
            endCreditsStartTime = endCreditsStartTime,
            previewImageUrl = model.images?.getPreviewImageUrl().orEmpty(),
            publicUrl = model.publicUrl,
            episodeNumber = model.tvSeasonEpisodeNumber,
            seasonNumber = model.tvSeasonNumber,
            chapters = model.getChapters(),
            type = VideoType.getByType(model.videoType),
            daysSincePremiere = model.originalAirDate?.toDaysSinceNow(),
            daysSinceAvailable = model.availableDate?.toDaysSinceNow(),
            pplId = model.pplId?.firstOrNull().orEmpty(),
            analyticsMediaTitle = model.analyticsMediaTitle.orEmpty(),
            analyticsVideoCategory = model.analyticsVideoCategory.orEmpty(),
            isFastFollow = model.isFastFollow ?: false,
            supplierName = model.supplierName,
            supportAudioDescription = model.vdsEnabled ?: false
        )
    }

    /**
     * Whole days between this epoch-millisecond timestamp and now, truncated toward zero: a
     * timestamp from 36 hours ago gives 1, and a future timestamp gives zero or a negative count.
     */
    private fun Long.toDaysSinceNow(): Int {
        val date = Date()
        val inputDate = Date(this)
        val diffInMillis = date.time - inputDate.time
        return TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS).toInt()
    }

    // Chapters are numbered from 1; each one ends where the next starts, the last one at the end credits
    private fun Video.getChapters(): List<Chapter> {
        // Starts of 0, 300 and 900 s with credits at 1200 s give chapters 0–300, 300–900 and
        // 900–1200, numbered 1 to 3, because each chapter's end is read from the entry at index
        // number, the next chapter.
        return (chapters.orEmpty()).mapIndexed { index, chapter ->
            val number = index + 1
            // The last chapter ends at the end-credits start rather than at the video's duration.
            return@mapIndexed if (index == chapters.orEmpty().lastIndex) {
                Chapter(
                    startTime = (chapter.startTime ?: 0L).second,
                    endTime = getEndCreditsStartTime(),
                    position = number
                )

            } else {
                // A missing start time on the next chapter is read as zero.
                Chapter(
                    startTime = (chapter.startTime ?: 0L).second,
                    endTime = (chapters.orEmpty()[number].startTime ?: 0L).second,
                    position = number
                )
            }
        }.ifEmpty {
            // With no chapters, a single chapter spans from zero to the end credits, so the result
            // always holds at least one chapter.
            listOf(
                Chapter(
                    startTime = Second.zero,
                    endTime = getEndCreditsStartTime(),
                    position = 1
                )
            )
        }
    }
}
