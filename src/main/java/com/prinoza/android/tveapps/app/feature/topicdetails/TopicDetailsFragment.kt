/*
 * Shows the shared index screen for a single topic. The topic id and title come from the
 * navigation arguments, the view model is created with that id, and the top margin and card height
 * are read from dimension resources.
 */
package com.prinoza.android.tveapps.app.feature.topicdetails

import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.app.feature.index.IndexFragment
import com.prinoza.android.tveapps.base.utils.extentions.getDimension
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TopicDetailsFragment : IndexFragment() {
    private val args: TopicDetailsFragmentArgs by navArgs()

    /**
     * Koin builds the view model lazily, so the navigation arguments must be readable the first
     * time it is accessed.
     */
    override val viewModel: TopicDetailsViewModel by viewModel {
        parametersOf(args.id)
    }

    override val title: String
        get() = args.title

    override val marginTop: Int?
        get() = resources.getDimensionPixelSize(R.dimen.topic_details_margin_top)

    override val hidesNavigationOnFocus = false

    override val standardCardHeight: Int?
        get() = getDimension(R.dimen.watch_card_min_height_large).toInt()

    override val rootId: Int = R.id.root_topic_detail
}
