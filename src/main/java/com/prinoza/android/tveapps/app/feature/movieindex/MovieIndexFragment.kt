/*
 * Shows the movie index screen by reusing IndexFragment and supplying its movie-specific pieces: a
 * ViewModel scoped to the parent fragment, a large card height and the root view id. Each time the
 * fragment starts it reports an open-screen analytics event.
 */
package com.prinoza.android.tveapps.app.feature.movieindex

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.feature.index.IndexFragment
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenName
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenType
import com.prinoza.android.tveapps.base.utils.extentions.getDimension
import org.koin.androidx.viewmodel.ext.android.viewModel

class MovieIndexFragment : IndexFragment() {
    // Shared with the parent fragment's ViewModelStore
    override val viewModel: MovieIndexViewModel by viewModel(ownerProducer = { requireParentFragment() })

    /**
     * The large watch-card minimum height dimension is truncated to whole pixels by toInt.
     */
    override val standardCardHeight: Int?
        get() = getDimension(R.dimen.watch_card_min_height_large).toInt()

    override val rootId: Int get() {
        return R.id.root_movie_index
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this screen logs the event again.
        analyticsManager.sendEvent(
            Event.OpenScreen(
                this.getAnalyticScreenType(),
                this.getAnalyticScreenName(),
            )
        )
    }
}
