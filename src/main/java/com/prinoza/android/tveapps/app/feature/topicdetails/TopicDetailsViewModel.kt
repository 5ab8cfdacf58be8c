/*
 * Sets up the shared index screen view model for one topic. The topic id becomes the parent's
 * screen params, and the topic-details and topic-filter use cases become its data and filter
 * sources. The parent owns loading and filtering. This subclass only adds an extra analytics event
 * to the parent's screen-load tracking.
 */
package com.prinoza.android.tveapps.app.feature.topicdetails

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.app.feature.index.IndexViewModel
import com.prinoza.android.tveapps.base.utils.extentions.getTargetScreen
import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.core.domain.usecase.documentary.FilterTopicsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.documentary.GetTopicDetailsUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider

class TopicDetailsViewModel(
    topicId: String,
    getAllMoviesUseCase: GetTopicDetailsUseCase,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    filterMoviesUseCase: FilterTopicsUseCase,
    dispatchers: CoroutineDispatchersHolder,
    private val analyticsManager: AnalyticsManager,
    private val resProvider: ResProvider,
    buildProvider: BuildProvider,
) : IndexViewModel(
    getScreenDataUseCase = getAllMoviesUseCase,
    observeCurrentUserUseCase = observeCurrentUserUseCase,
    filterUseCase = filterMoviesUseCase,
    analyticsManager = analyticsManager,
    dispatchers = dispatchers,
    params = GetScreenUseCase.Params(id = topicId),
    buildProvider = buildProvider,
    resProvider = resProvider,
) {
    override fun trackScreenLoadEvent(title: String, filters: List<String>) {
        // The parent's own load tracking runs first, and the open-screen event below is sent after
        // it for the same title.
        super.trackScreenLoadEvent(title = title, filters = filters)
        // The target screen comes from an empty MetaInfo with only its content type set to TOPIC,
        // so the result does not vary with this topic's own metadata. getTargetScreen runs with
        // resProvider as the receiver in scope.
        val targetScreen = with(resProvider) { MetaInfo.EMPTY.copy(contentType = ContentType.TOPIC).getTargetScreen() }
        analyticsManager.sendEvent(Event.OpenScreen(type = targetScreen, title = title))
    }
}
