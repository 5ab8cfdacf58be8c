/*
 * Turns a documentary index screen's items into grid sections: each all-topics section or
 * genre-filtered specials section becomes one untitled StandardGrid, and every other item is
 * dropped. Topics must pass a video-count check before TopicDomainMapper maps them, while specials
 * go straight to ProgramDomainMapper. Null entries and items the mappers return null for are left
 * out.
 */
package com.prinoza.android.tveapps.core.domain.mapper.documentary

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.topic.TopicDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem

import graphql.core.model.DynamicSectionAllSpecialsFilteredByGenre
import graphql.core.model.DynamicSectionAllTopics
import graphql.core.model.ScreenItem
import graphql.core.model.Topic

/**
 * Maps documentary index screen items into grid list items.
 */
class DocumentaryIndexDomainMapper(
    private val topicDomainMapper: TopicDomainMapper,
    private val programDomainMapper: ProgramDomainMapper,

    ) : DomainMapper<List<ScreenItem>, List<ListItem>> {

    /**
     * Output keeps input order; unsupported items disappear instead of leaving gaps.
     */
    override fun invoke(model: List<ScreenItem>): List<ListItem> {
        return model.mapNotNull { mapScreenItem(it) }
    }

    private fun mapScreenItem(screenItem: ScreenItem): ListItem? {
        return when (screenItem) {
            is DynamicSectionAllTopics -> mapTopics(screenItem)
            is DynamicSectionAllSpecialsFilteredByGenre -> mapSpecials(screenItem)
            else -> null
        }
    }

    private fun mapTopics(allTopics: DynamicSectionAllTopics): ListItem {
        // Skip topics that report no videos
        val filteredItems = allTopics.items.filter { it.topicWithVideo() }
        val mappedItems = filteredItems.mapNotNull { topic ->
            topic?.let { topicDomainMapper.invoke(it) }
        }
        val playlistItem = ListItem.StandardGrid(title = "", items = mappedItems)

        return playlistItem
    }

    private fun mapSpecials(allSpecials: DynamicSectionAllSpecialsFilteredByGenre): ListItem? {
        // A null specials list yields no section at all, whereas an empty list yields an empty
        // grid.
        return allSpecials.items?.mapNotNull { program ->
            program?.let { programDomainMapper.invoke(it) }
        }?.let { items ->
            ListItem.StandardGrid(title = "", items = items)
        }

    }


    /**
     * A null topic, missing metadata, a null count or any string other than exactly "0" passes.
     * For example, "00" is kept, and a null topic that passes is then dropped by the mapNotNull in
     * mapTopics.
     */
    private fun Topic?.topicWithVideo(): Boolean {
        val videoCount = this?.displayMetadata?.videoCount
        return videoCount != NO_VIDEO
    }

    companion object {
        private const val NO_VIDEO = "0"
    }
}
