/*
 * Movie detail screen built on DetailFragment, supplying its own view model and its navigation
 * arguments.
 */
package com.prinoza.android.tveapps.app.feature.detail

import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel

class MovieDetailFragment : DetailFragment() {

  private val movieViewModel: MovieDetailViewModel by viewModel()
  /**
   * Exposes the Koin-injected MovieDetailViewModel as the base class's DetailViewModel.
   */
  override val viewModel: DetailViewModel
    get() = movieViewModel

  private val args by navArgs<MovieDetailFragmentArgs>()
  /**
   * Read from the navigation arguments each time it is accessed.
   */
  override val assertId: String
    get() = args.id

  override val playlistName: String
    get() = args.playListName

  override val logo: String
    get() = args.logo
}
