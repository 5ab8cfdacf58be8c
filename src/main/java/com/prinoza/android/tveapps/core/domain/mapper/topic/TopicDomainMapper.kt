package com.prinoza.android.tveapps.core.domain.mapper.topic

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import graphql.core.model.Topic

class TopicDomainMapper : DomainMapper<Topic, WatchItem> {
    override fun invoke(model: Topic): WatchItem {
        // A missing title or logline becomes an empty string. The topic's id goes into videoId,
        // tagged with type TOPIC, and progress starts at its default.
        return WatchItem(
            model.title ?: "",
            model.displayMetadata?.logline ?: "",
            imageUrl = model.images?.sizes?.featured16x9.orEmpty(),
            meta = MetaInfo(
                null,
                name = model.title ?: "",
                "",
                "",
                "",
                "",
                type = ContentType.TOPIC,
                videoId = model.id
            ),
            percentProgress = PercentProgress(),
            playlistName = ""
        )
    }
}
