/*
 * Turns a FeatureSeries GraphQL fragment into the core FeatureSeries model. It copies the scalar
 * fields as they are and passes the nested doc's seriesPreview fragment to
 * SeriesPreviewFragmentMapper.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.FeatureSeries
import graphql.core.mapper.Mapper
import graphql.core.model.FeatureImageURL

class FeatureSeriesFragmentMapper(
    private val seriesPreviewFragmentMapper: SeriesPreviewFragmentMapper
) : Mapper<FeatureSeries, graphql.core.model.FeatureSeries?> {

    /**
     * doc stays null unless doc, its fragments and its seriesPreview are all present. imageUrl is
     * null when image_url is.
     */
    override fun invoke(model: FeatureSeries) = graphql.core.model.FeatureSeries(
        id = model.id,
        title = model.title,
        imageUrl = model.image_url?.let { FeatureImageURL(it.url) },
        callToAction = model.call_to_action,
        callToActionOverrideLong = model.call_to_action_override_long,
        doc = model.doc?.fragments?.seriesPreview?.let { seriesPreview ->
            seriesPreviewFragmentMapper(seriesPreview)
        },
        subheading = model.subheading,
    )


}
