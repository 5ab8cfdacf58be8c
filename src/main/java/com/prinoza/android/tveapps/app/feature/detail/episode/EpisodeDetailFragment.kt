/*
 * Connects the episode detail screen to DetailFragment. Navigation arguments are read lazily
 * through navArgs. isDocuSeries becomes the Koin parameter used to build EpisodeDetailViewModel,
 * and the id, playlist name and logo overrides read directly from those arguments.
 */
package com.prinoza.android.tveapps.app.feature.detail.episode

import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.app.feature.detail.DetailFragment
import com.prinoza.android.tveapps.app.feature.detail.DetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EpisodeDetailFragment : DetailFragment() {

    private val args: EpisodeDetailFragmentArgs by navArgs()

    /**
     * The ViewModel is built on first access, which reads args, so the fragment's arguments must
     * already be present at that point.
     */
    private val episodeDetailViewModel: EpisodeDetailViewModel by viewModel { parametersOf(args.isDocuSeries) }

    /**
     * Returns the same instance, typed as the base class the parent fragment works with.
     */
    override val viewModel: DetailViewModel get() {
        return episodeDetailViewModel
    }

    override val assertId: String get() {
        return args.id
    }

    override val playlistName: String get() {
        return args.playListName
    }

    override val logo: String get() {
        return args.logo
    }
}
