/*
 * Fills the overridden DetailFragment properties from SpecialDetailFragmentArgs read off the
 * navigation arguments.
 */
package com.prinoza.android.tveapps.app.feature.detail

import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SpecialDetailFragment : DetailFragment() {

    override val viewModel by viewModel<SpecialDetailViewModel> {
        // A missing topicName reaches the view model as an empty string, not null.
        parametersOf(args.topicName ?: "")
    }
    override val assertId: String
        get() = args.id
    override val playlistName: String
        get() = args.playListName
    override val logo: String
        get() = args.logo

    private val args by navArgs<SpecialDetailFragmentArgs>()
}
