/*
 * Show index screen built on the shared index fragment, which supplies the show view model, its
 * root view id and a medium card height and logs an open-screen analytics event on each start.
 */
package com.prinoza.android.tveapps.app.feature.showindex

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.feature.index.IndexFragment
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenName
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenType
import com.prinoza.android.tveapps.base.utils.extentions.getDimension
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShowIndexFragment : IndexFragment() {

    // Shared with the parent fragment's view model store
    override val viewModel: ShowIndexViewModel
            by viewModel(ownerProducer = { requireParentFragment() })

    override val rootId: Int get() = R.id.root_show_index

    /**
     * The dimension resource is truncated to whole pixels by toInt.
     */
    override val standardCardHeight: Int? get() =
        getDimension(R.dimen.watch_card_min_height_medium).toInt()

    /**
     * onStart runs each time the fragment becomes started, so the event is sent on every return to
     * the screen, not once per creation.
     */
    override fun onStart() {
        super.onStart()
        analyticsManager.sendEvent(
            Event.OpenScreen(
                type = getAnalyticScreenType(),
                title = getAnalyticScreenName()
            )
        )
    }
}
