/*
 * Home screen built on IndexFragment: it remembers which row of the vertical list last held focus,
 * sends home-screen analytics on each start unless the app is in its initial load, and scrolls
 * back to that row on resume. The selection listener added in onViewCreated writes
 * lastFocusedPosition, which onResume later reads, so focus survives leaving and returning.
 * onPause has the adapter save its state first.
 */
package com.prinoza.android.tveapps.app.feature.home

import android.os.Bundle
import android.view.View
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.feature.common.viewmodel.MainViewModel
import com.prinoza.android.tveapps.app.feature.index.IndexFragment
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenName
import com.prinoza.android.tveapps.app.utils.extentions.getAnalyticScreenType
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment: IndexFragment() {
    /**
     * Scoped to the parent fragment, so it is shared with the parent; requireParentFragment throws
     * if this fragment has no parent.
     */
    override val viewModel: HomeViewModel by viewModel(ownerProducer = { requireParentFragment() })
    /**
     * Activity-scoped; only its isInitialLoad flag is read here.
     */
    private val maniViewModel: MainViewModel by activityViewModel()
    /**
     * Stays NO_POSITION (-1) until a row is selected, and that value is passed on unchanged to the
     * adapter.
     */
    private var lastFocusedPosition = RecyclerView.NO_POSITION

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vgvList.addOnChildViewHolderSelectedListener(object : OnChildViewHolderSelectedListener() {
            override fun onChildViewHolderSelected(
                parent: RecyclerView,
                child: RecyclerView.ViewHolder?,
                position: Int,
                subposition: Int
            ) {
                // Position is the adapter position of the newly selected row.
                lastFocusedPosition = position
            }
        })
    }

    override fun onStart() {
        super.onStart()
        sendAnalyticEvents()
    }

    private fun sendAnalyticEvents() {
        // While the initial load is running, neither event is sent.
        if (maniViewModel.isInitialLoad) {
            return
        }
        analyticsManager.sendEvent(Event.HomeScreenLoad())
        analyticsManager.sendEvent(
            Event.OpenScreen(
                getAnalyticScreenType(),
                getAnalyticScreenName()
            )
        )
    }

    override val rootId get() = R.id.root_home

    override fun onResume() {
        super.onResume()
        // Nothing is scrolled if the view is gone; posting delays the scroll until pending
        // main-thread work has run.
        view?.post {
            adapter.scrollItemToSelectedPosition(lastFocusedPosition)
        }
    }

    override fun onPause() {
        // The adapter saves its state before the superclass pause runs.
        adapter.saveState()
        super.onPause()
    }

}
