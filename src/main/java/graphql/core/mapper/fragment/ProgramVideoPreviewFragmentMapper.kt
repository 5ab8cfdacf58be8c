/*
 * Turns a program video preview fragment into a Video, copying flat fields and converting numeric
 * ones. A missing progress block yields null progress, not an empty Progress.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ProgramVideoPreview
import graphql.core.mapper.Mapper
import graphql.core.model.Progress
import graphql.core.model.Video

class ProgramVideoPreviewFragmentMapper :
    Mapper<ProgramVideoPreview, Video> {

    /**
     * A null closed-caption flag becomes false, so Video never receives null there.
     */
    override operator fun invoke(model: ProgramVideoPreview) =
        Video(
            id = model.id,
            videoType = model.videoType,
            isBehindWall = model.isBehindWall,
            duration = model.duration?.toLong(),
            progress = model.progress?.let {
                Progress(
                    id = it.id,
                    position = it.position?.toFloat(),
                    runtime = it.runtime?.toFloat(),
                )
            },
            isClosedCaption = model.isClosedCaption ?: false,
        )
}
