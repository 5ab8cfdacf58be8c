/*
 * Chooses which deeplink matchers are active for the running build. SVOD builds get a base set
 * plus matchers that depend on the brand, and any other build gets a fixed TVE set. Both lists are
 * computed getters, so each read of deeplinkMatchers creates new matcher instances. It also
 * resolves their constructor dependencies from Koin through get() at that moment. Matchers appear
 * in the order they are added.
 */
package com.prinoza.android.tveapps.app.deeplink

import com.prinoza.android.tveapps.app.deeplink.matcher.DeeplinkMatcher
import com.prinoza.android.tveapps.app.deeplink.matcher.EpisodeDeeplinkMatcher
import com.prinoza.android.tveapps.app.deeplink.matcher.MainDeeplinkMatcher
import com.prinoza.android.tveapps.app.deeplink.matcher.MovieDetailDeeplinkMatcher
import com.prinoza.android.tveapps.app.deeplink.matcher.SeriesDetailDeeplinkMatcher
import com.prinoza.android.tveapps.app.deeplink.matcher.SpecialDetailDeeplinkMatcher
import com.prinoza.android.tveapps.app.deeplink.matcher.VideoPlayerDeeplinkMatcher
import com.prinoza.android.tveapps.app.deeplink.matcher.svod.SvodSelectDeeplinkMatcher
import com.prinoza.android.tveapps.app.deeplink.matcher.svod.SvodSeriesDetailDeeplinkMatcher
import com.prinoza.android.tveapps.app.deeplink.matcher.svod.SvodSpecialDetailDeeplinkMatcher
import com.prinoza.android.tveapps.app.deeplink.matcher.svod.SvodTopicDetailDeeplinkMatcher
import com.prinoza.android.tveapps.app.deeplink.matcher.svod.SvodVideoDeeplinkMatcher
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class DeeplinkMatchersProvider(private val buildProvider: BuildProvider) : KoinComponent {
    /**
     * The SVOD check runs on every access, so the result is never cached.
     */
    val deeplinkMatchers get() = if (buildProvider.isSVODBuild()) svodDeeplinkMatchers else tveDeeplinkMatchers

    private val svodDeeplinkMatchers
        get() = mutableListOf<DeeplinkMatcher>(
            MainDeeplinkMatcher(),
            VideoPlayerDeeplinkMatcher(get(), get(), get()),
            SvodVideoDeeplinkMatcher(get())
        ).apply {
            // Every brand except LMC gets series detail links.
            if (buildProvider.getBrand() != Brand.LMC) {
                add(SvodSeriesDetailDeeplinkMatcher())
            }
            if (buildProvider.getBrand() == Brand.HISTORYVAULT) {
                add(SvodTopicDetailDeeplinkMatcher(get()))
            }

            // This condition and the next one are opposites, so every brand gets exactly one of
            // the select or special detail matchers. For example, CRIMECENTRAL ends up with series
            // detail and special detail, but not select or topic.
            if (buildProvider.getBrand() != Brand.CRIMECENTRAL) {
                add(SvodSelectDeeplinkMatcher(get(), get(), get()))
            }
            if (buildProvider.getBrand() == Brand.CRIMECENTRAL) {
                add(SvodSpecialDetailDeeplinkMatcher())
            }
        }

    /**
     * The three detail matchers here are Kotlin objects, so they are shared between reads, while
     * the other entries are created again each time.
     */
    private val tveDeeplinkMatchers
        get() = mutableListOf<DeeplinkMatcher>(
            MainDeeplinkMatcher(),
            MovieDetailDeeplinkMatcher,
            SeriesDetailDeeplinkMatcher,
            SpecialDetailDeeplinkMatcher,
            VideoPlayerDeeplinkMatcher(get(), get(), get()),
            EpisodeDeeplinkMatcher(get(), get())
        )
}
