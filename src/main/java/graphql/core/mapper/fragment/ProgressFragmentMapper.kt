/*
 * Converts a GraphQL Progress fragment into the app's Progress model, widening nullable position
 * and runtime to Float and keeping a missing value as null.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.Progress
import graphql.core.mapper.Mapper

class ProgressFragmentMapper : Mapper<Progress, graphql.core.model.Progress> {

    /**
     * Position and runtime stay in seconds, as Float.
     */
    override operator fun invoke(model: Progress) = graphql.core.model.Progress(
        id = model.id,
        position = model.position?.toFloat(),
        runtime = model.runtime?.toFloat(),
    )
}
