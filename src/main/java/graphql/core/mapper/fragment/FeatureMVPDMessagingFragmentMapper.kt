/*
 * Maps a FeatureMVPDMessaging fragment field by field onto the app model of the same name, which
 * is aliased to avoid the clash.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.FeatureMVPDMessaging
import graphql.core.mapper.Mapper
import graphql.core.model.FeatureImageURL
import graphql.core.model.FeatureMVPDMessaging as GraphFeatureMVPDMessaging

class FeatureMVPDMessagingFragmentMapper : Mapper<FeatureMVPDMessaging, GraphFeatureMVPDMessaging> {
    /**
     * The image is wrapped in FeatureImageURL only when image_url is non-null; otherwise imageUrl
     * is null.
     */
    override fun invoke(model: FeatureMVPDMessaging) = GraphFeatureMVPDMessaging(
        id = model.id,
        title = model.title,
        mvpdProviderId = model.mvpd_provider_id,
        imageUrl = model.image_url?.let { FeatureImageURL(it.url) },
        subheading = model.subheading,
        externalUrl = model.external_url
    )
}
