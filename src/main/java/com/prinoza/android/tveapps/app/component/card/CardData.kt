/*
 * Holds the values that card views read, one subclass per card kind; being sealed, the kinds are
 * only the subclasses declared here. BoxArtCardData is the input to BoxArtCard.setData.
 */
package com.prinoza.android.tveapps.app.component.card

import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo

sealed class CardData {

    /**
     * requiredAuth is derived from action when the object is built, so a copy with another action
     * gets its own value.
     */
    data class StandardCardData(
        val slot1: String,
        val slot2: String,
        val slot3: String = "",
        val previewUrl: String,
        val progress: PercentProgress,
        val action: StandardCard.ActionIcon,

        val metaInfo: MetaInfo,
        val analyticInfo: AnalyticInfo = AnalyticInfo.EMPTY,
        val contentDescription: String?
    ) : CardData() {
        // True only when the action is a lock that requires auth
        val requiredAuth = (action as? StandardCard.ActionIcon.Lock)?.requireAuth == true
    }

    /**
     * Unlike StandardCardData, analyticInfo has no default here; its itemIndex feeds the poster's
     * content description.
     */
    data class BoxArtCardData(
        val title: String,
        val imageUrl: String,

        val metaInfo: MetaInfo,
        val analyticInfo: AnalyticInfo
    ) : CardData()


}
