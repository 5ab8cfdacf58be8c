/*
 * Turns a FeatureSpecial GraphQL fragment into the core FeatureSpecial model. It copies the
 * scalars, wraps the image URL and passes the nested specialPreview fragment to
 * SpecialPreviewFragmentMapper.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.FeatureSpecial
import graphql.core.mapper.Mapper
import graphql.core.model.FeatureImageURL

class FeatureSpecialFragmentMapper(
    private val specialPreviewFragmentMapper: SpecialPreviewFragmentMapper
) : Mapper<FeatureSpecial, graphql.core.model.FeatureSpecial?> {

    /**
     * style is copied unchanged. doc is built only when doc, its fragments and specialPreview are
     * all non-null; otherwise it stays null.
     */
    override fun invoke(model: FeatureSpecial) = graphql.core.model.FeatureSpecial(
        id = model.id,
        title = model.title,
        style = model.style,
        imageUrl = model.image_url?.let { FeatureImageURL(it.url) },
        callToAction = model.call_to_action,
        callToActionOverrideLong = model.call_to_action_override_long,
        doc = model.doc?.fragments?.specialPreview?.let { specialPreview ->
            specialPreviewFragmentMapper(specialPreview)
        },
        subheading = model.subheading,
    )


}
