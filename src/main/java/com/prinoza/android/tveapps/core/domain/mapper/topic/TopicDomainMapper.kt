package com.prinoza.android.tveapps.core.domain.mapper.topic

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import graphql.core.model.Topic

class TopicDomainMapper : DomainMapper<Topic, WatchItem> {
    override fun invoke(model: Topic): WatchItem {
        // A missing title or logline becomes an empty string. The topic's id goes into assetId,
        // tagged with type TOPIC, never behind the wall, and progress starts at its default.
        return WatchItem(
            model.title ?: "",
            model.displayMetadata?.logline ?: "",
            previewUrl = model.images?.sizes?.featured16x9.orEmpty(),
            metaInfo = MetaInfo(
                null,
                title = model.title ?: "",
                "",
                "",
                "",
                "",
                contentType = ContentType.TOPIC,
                assetId = model.id,
                isBehindWall = false,
                isLongForm = false
            ),
            progress = PercentProgress(),
            contentDescription = ""
        )
    }
}
