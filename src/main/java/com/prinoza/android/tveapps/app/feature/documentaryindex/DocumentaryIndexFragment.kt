/*
 * Specialises the shared index screen for documentaries. It reads the grid column count, card
 * width and height in pixels, and the root view id from resources, and binds a documentary view
 * model. That view model is scoped to the parent fragment, so child fragments of the same parent
 * share one instance and its loaded state. Each time the screen starts, it sends a screen-open
 * analytics event.
 */
package com.prinoza.android.tveapps.app.feature.documentaryindex

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.feature.index.IndexFragment
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenName
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenType
import org.koin.androidx.viewmodel.ext.android.viewModel

class DocumentaryIndexFragment : IndexFragment() {

    /**
     * Resources are read through requireContext on every access, so the property must only be read
     * while the fragment is attached, or it throws IllegalStateException.
     */
    override val gridColumnsNumber: Int?
        get() = requireContext().resources.getInteger(R.integer.documentary_index_num_columns_grid)

    override val standardCardWidth: Int?
        get() = requireContext().resources.getDimensionPixelSize(R.dimen.documentary_index_standard_card_width)

    override val standardCardHeight: Int?
        get() = requireContext().resources.getDimensionPixelSize(R.dimen.documentary_index_standard_card_height)

    override val rootId: Int
        get() = R.id.root_documentary_index

    // Shared with the parent fragment's view model store
    private val viewModelDelegate = viewModel<DocumentaryIndexViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Resolved on first access. requireParentFragment throws IllegalStateException if this
     * fragment is not nested in another fragment.
     */
    override val viewModel: DocumentaryIndexViewModel by viewModelDelegate

    /**
     * onStart runs on every return to the started state, not only on first creation, so the
     * open-screen event is sent again each time the user comes back.
     */
    override fun onStart() {
        super.onStart()
        analyticsManager.sendEvent(Event.OpenScreen(getAnalyticScreenType(), getAnalyticScreenName()))
    }

}
