/*
 * Tracking calls for adding a MetaInfo item to My List and removing it; the screen type may be
 * null.
 */
package com.prinoza.android.tveapps.base.feature

import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo

interface MyListAnalytic {
    fun trackAddToMyList(metaInfo: MetaInfo, analyticScreenType: String?)
    fun trackRemoveFromMyList(metaInfo: MetaInfo, analyticScreenType: String?)
}
