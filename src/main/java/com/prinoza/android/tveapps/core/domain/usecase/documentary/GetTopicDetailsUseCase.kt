/*
 * Fetches one topic and flattens its own programs and its subtopics' programs into a single
 * untitled grid. Each program is tagged in metaInfo.topic with either the all-filter label or its
 * subtopic title, and FilterTopicsUseCase matches on that tag. The filter chips are the all label
 * followed by the subtopic titles.
 */
package com.prinoza.android.tveapps.core.domain.usecase.documentary

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.data.repository.documentary.DocumentaryRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.Topic

class GetTopicDetailsUseCase(
    private val documentaryRepository: DocumentaryRepository,
    private val programDomainMapper: ProgramDomainMapper,
    private val resProvider: ResProvider
) : GetScreenUseCase() {

    override suspend fun run(params: Params): Result {
        val topic = documentaryRepository.getTopicDetails(params.id)
        val allFilter = resProvider.getString(R.string.all_filter)
        val mappedScreens = listOf(ListItem.StandardGrid("", map(topic, allFilter)))
        // A null title becomes an empty chip, and duplicate titles are kept. A topic that is null
        // or has no subtopics yields no filters at all.
        val filters: List<String> = topic?.subTopics?.takeIf { it.isNotEmpty() }?.map {
                it.title.orEmpty()
            }?.let {listOf(allFilter) + it }.orEmpty()

        // Unlike the documentary index, no filter is marked as applied here.
        return Result(
            items = mappedScreens,
            filters = filters,
            appliedFilter = null
        )

    }

    /**
     * Programs that the mapper turns into null are dropped. Topic-level programs come first, then
     * each subtopic's programs in order.
     */
    private fun map(topic: Topic?, allFilter: String): List<WatchItem> {
        val list = mutableListOf<WatchItem>()
        topic?.programs?.forEach {
            programDomainMapper(it)?.let {
                list.add(it.copy(metaInfo = it.metaInfo.copy(topic = allFilter)))
            }
        }
        topic?.subTopics?.forEach { subTopic ->
            subTopic.programs?.forEach {
                programDomainMapper(it)?.let {
                    // This tag must equal the chip text built above so that filtering by a
                    // subtopic title finds these items.
                    list.add(it.copy(metaInfo = it.metaInfo.copy(topic = subTopic.title.orEmpty())))
                }
            }
        }
        return list
    }
}
