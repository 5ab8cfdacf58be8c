/*
 * Declares how the app's domain mappers are built through Koin, so callers ask the container for a
 * mapper instead of constructing it. Each entry's get() calls resolve constructor arguments by
 * their expected types from whatever modules are loaded with this one, so a BuildProvider and
 * every other dependency must be registered elsewhere before any entry is requested. The build's
 * brand and SVOD flag, both read from BuildProvider, pick the image type, list item type and date
 * format passed to several mappers.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.common.ContinueWatchingScreenItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.EpisodeToProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.FeaturedItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ListScreenItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.MovieToProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.RecommendationDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.SpecialToProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.VideoDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.documentary.DocumentaryIndexDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.home.HomeIndexDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.movie.MovieIndexDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.mvpd.MVPDProviderItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.player.LiveTvDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.player.MrssMapper
import com.prinoza.android.tveapps.core.domain.mapper.player.VideoDetailsDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.search.SearchDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.show.EpisodeDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.show.PreviewEpisodeDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.show.SeasonDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.show.SeriesDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.show.ShowIndexDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.topic.TopicDomainMapper
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * factory entries hand out a new mapper on every request, while single entries near the end are
 * created once, on first request, and then shared.
 */
val mapperModule: Module = module {
    factory { ProgramDomainMapper(get()) }

    factory { VideoDomainMapper(get()) }

    factory {
        FeaturedItemDomainMapper(
            get(),
            get(),
            get()
        )
    }

    factory { ListScreenItemDomainMapper(get()) }

    // Program and video mappers are constructed inline here rather than resolved, because the
    // registered factories take one argument and this mapper needs the extra brand-chosen image
    // type.
    factory {
        PlaylistItemDomainMapper(
            ProgramDomainMapper(
                get(),
                getImageUrlType(get())
            ),
            VideoDomainMapper(
                get(),
                getImageUrlType(get())
            ),
            get()
        )
    }

    factory { RecommendationDomainMapper(get()) }

    factory { ContinueWatchingScreenItemDomainMapper(get()) }

    factory { VideoDetailsDomainMapper(get()) }

    factory {
        MovieToProgramDomainMapper(
            get(),
            get()
        )
    }

    factory {
        SpecialToProgramDomainMapper(
            get(),
            get()
        )
    }

    factory {
        SeriesDomainMapper(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    factory {
        SeasonDomainMapper(
            get(),
            get(),
            get()
        )
    }

    factory { PreviewEpisodeDomainMapper(get()) }

    factory {
        // For example, an SVOD build gives YEAR and any other build gives FULL, and the choice is
        // made again each time a new EpisodeDomainMapper is produced.
        val dateFormat = if (get<BuildProvider>().isSVODBuild())
            EpisodeDomainMapper.DateFormat.YEAR
        else
            EpisodeDomainMapper.DateFormat.FULL
        EpisodeDomainMapper(
            get(),
            dateFormat
        )
    }

    factory { MrssMapper() }

    // factoryOf resolves each LiveTvDomainMapper constructor parameter with get(), the same as
    // writing the factory lambda by hand.
    factoryOf(::LiveTvDomainMapper)

    factory {
        DocumentaryIndexDomainMapper(
            get(),
            get()
        )
    }

    factory { TopicDomainMapper() }

    factory {
        EpisodeToProgramDomainMapper(
            get()
        )
    }

    factory {
        // LMC builds get BOX_ART search items, and every other brand gets STANDARD.
        SearchDomainMapper(
            if (get<BuildProvider>().brand == Brand.LMC)
                SearchDomainMapper.ListItemType.BOX_ART
            else
                SearchDomainMapper.ListItemType.STANDARD
        )
    }

    // Being a single, this mapper's dependencies, including factory-made mappers, are resolved
    // once and then kept for the container's lifetime.
    single {
        HomeIndexDomainMapper(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            if (get<BuildProvider>().brand == Brand.LMC)
                HomeIndexDomainMapper.ListItemType.BOX_ART
            else
                HomeIndexDomainMapper.ListItemType.STANDARD
        )
    }
    // As in the playlist mapper, this ProgramDomainMapper is built inline with the brand-chosen
    // image type, and as a single it is created only once.
    single {
        MovieIndexDomainMapper(
            get(),
            get(),
            get(),
            ProgramDomainMapper(
                get(),
                getImageUrlType(get())
            ),
            get(),
            get()
        )
    }

    single {
        ShowIndexDomainMapper(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Takes no dependencies, so one shared instance serves every request.
    single { MVPDProviderItemDomainMapper() }
}

// LMC uses box art images, every other brand uses the 16x19 preview
private fun getImageUrlType(buildProvider: BuildProvider): ProgramDomainMapper.ImageUrlType {
    // Only an exact match on Brand.LMC picks BOX_ART, and any other brand value falls through to
    // PREVIEW_16X19.
    return if (buildProvider.brand == Brand.LMC) ProgramDomainMapper.ImageUrlType.BOX_ART else ProgramDomainMapper.ImageUrlType.PREVIEW_16X19
}
