/*
 * Maps a TopicPreview fragment to a Topic that carries only id, title, images and display
 * metadata, leaving programs and subTopics at their null defaults.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.TopicPreview
import graphql.core.mapper.Mapper
import graphql.core.model.Topic
import graphql.core.model.TopicDisplayMetadata

class TopicPreviewFragmentMapper(
    private val imagesPreviewFragmentMapper: ImagesPreviewFragmentMapper
) : Mapper<TopicPreview, Topic> {

    /**
     * A preview carries no programs or sub-topics; those come with the topic details.
     */
    override fun invoke(model: TopicPreview) = Topic(
        id = model.id,
        title = model.title,
        images = model.images?.fragments?.imagesPreview?.let { imagesPreviewFragmentMapper(it) },
        displayMetadata = model.displayMetadata?.let {
            // Built only when displayMetadata is present; logline and videoCount are copied as
            // they are, and videoCount stays text.
            TopicDisplayMetadata(logline = it.logline, videoCount = it.videoCount)
        },
    )
}
