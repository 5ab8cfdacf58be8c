/*
 * Sends My List add and remove analytics events. Both methods build an event with the same fields
 * from MetaInfo and hand it to AnalyticsManager.
 */
package com.prinoza.android.tveapps.base.feature

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.base.utils.extentions.toSvodAnalyticType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo

class MyListAnalyticDelegate(private val analyticsManager: AnalyticsManager) : MyListAnalytic {
    /**
     * The content type is mapped through toSvodAnalyticType. A null screen type is passed through
     * unchanged.
     */
    override fun trackAddToMyList(metaInfo: MetaInfo, analyticScreenType: String?) {
        analyticsManager.sendEvent(
            event = Event.AddToMyList(
                videoTitle = metaInfo.title,
                assetType = metaInfo.contentType.toSvodAnalyticType(),
                sourceScreenType = analyticScreenType,
            )
        )
    }

    /**
     * This mirrors trackAddToMyList, but sends the RemoveFromMyList event instead.
     */
    override fun trackRemoveFromMyList(metaInfo: MetaInfo, analyticScreenType: String?) {
        analyticsManager.sendEvent(
            event = Event.RemoveFromMyList(
                videoTitle = metaInfo.title,
                assetType = metaInfo.contentType.toSvodAnalyticType(),
                sourceScreenType = analyticScreenType,
            )
        )
    }
}
