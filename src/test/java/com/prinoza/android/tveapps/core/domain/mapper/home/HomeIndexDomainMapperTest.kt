/*
 * Builds HomeIndexDomainMapper from its real collaborators and maps two GraphQL list items into
 * home rows. The collaborators share one ResProviderImpl over the Robolectric application, plus
 * one VideoDomainMapper, ProgramDomainMapper and PlaylistItemDomainMapper, so every row is mapped
 * through the same instances. The first list comes out as a FeaturedList and the second as a
 * StandardSection whose cards carry the movie's title, both ids, the content type and the list's
 * name.
 */
package com.prinoza.android.tveapps.core.domain.mapper.home

import android.app.Application
import com.prinoza.android.tveapps.app.utils.providers.ResProviderImpl
import com.prinoza.android.tveapps.core.domain.mapper.common.ContinueWatchingScreenItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.FeaturedItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ListScreenItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.RecommendationDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.VideoDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.topic.TopicDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import graphql.core.model.ListMovieItem
import graphql.core.model.ListScreenItem
import graphql.core.model.Movie
import graphql.core.model.Video
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeIndexDomainMapperTest {

    /**
     * A fixed BuildProvider describing a non-SVOD Android build of app type tve, passed to the
     * featured mapper; the brand is whichever entry Brand declares first.
     */
    private val tveBuild = object : BuildProvider {
        override fun getApplicationId() = "test"
        override fun isDevOptionsNeeded() = false
        override fun getVersionName() = "1"
        override fun getVersionCode() = 1
        override fun getBrand() = Brand.values().first()
        override fun getAppType() = "tve"
        override fun isSVODBuild() = false
        override fun isAndroidBuild() = true
    }

    /**
     * Each movie's primary video id is the movie id with v in front, which the videoId assertion
     * relies on, and its video type is movie.
     */
    private fun movie(id: String, title: String) =
        ListMovieItem(id, "movie", Movie(id, title = title, primaryVideo = Video("v$id", videoType = "movie")))

    @Test
    fun `the first list becomes the featured row and the next one a row of program cards`() {
        val res = ResProviderImpl(RuntimeEnvironment.getApplication())
        val video = VideoDomainMapper(res)
        val program = ProgramDomainMapper(res)
        val playlist = PlaylistItemDomainMapper(program, video, TopicDomainMapper())
        // With STANDARD as the list item type, the non-featured list comes out as a
        // StandardSection.
        val mapper = HomeIndexDomainMapper(
            FeaturedItemDomainMapper(video, res, tveBuild),
            ListScreenItemDomainMapper(playlist),
            playlist,
            RecommendationDomainMapper(playlist),
            ContinueWatchingScreenItemDomainMapper(video),
            program,
            res,
            HomeIndexDomainMapper.ListItemType.STANDARD
        )

        // The mapper is invoked directly; the first list, l1, is the one that becomes the featured
        // row.
        val rows = mapper(
            listOf(
                ListScreenItem("l1", "Featured", "featured", listOf(movie("m1", "Alpha"))),
                ListScreenItem("l2", "Popular", "popular", listOf(movie("m2", "Beta"), movie("m3", "Gamma")))
            )
        )

        // single() also checks that the featured row holds exactly the one movie from l1.
        val featured = (rows[0] as ListItem.FeaturedList).items.single()
        assertEquals("Alpha", featured.title)
        assertEquals("m1", featured.metaInfo.assetId)
        val section = rows[1] as ListItem.StandardSection
        assertEquals("Popular", section.title)
        // slot1 holds each card's title, in the order the movies appear in l2.
        assertEquals(listOf("Beta", "Gamma"), section.items.map { it.slot1 })
        // assetId is the movie id and videoId the primary video's id: m2 and vm2 for the first
        // card.
        assertEquals(listOf("m2", "vm2"), section.items[0].metaInfo.run { listOf(assetId, videoId) })
        assertEquals(ContentType.MOVIE, section.items[0].metaInfo.contentType)
        // playListName is taken from the title of the enclosing list, Popular.
        assertEquals("Popular", section.items[0].metaInfo.playListName)
    }
}
