/*
 * Turns a ListFeatureItem GraphQL fragment into the core ListFeatureItem by building a Feature
 * from its doc. The doc's featureDetail is polymorphic: mapFeatureDetail reads its __typename,
 * takes the matching as* fragment and hands it to that subtype's own mapper. Adding a feature kind
 * therefore needs both a new branch and a new injected mapper.
 */
package graphql.core.mapper.fragment

import com.brarelix.appsvcs.graphql.fragment.ListFeatureItem
import graphql.core.mapper.Mapper
import graphql.core.model.Feature
import graphql.core.model.FeatureDetail

/**
 * There is one mapper per featureDetail subtype. Each one is used only by the mapFeatureDetail
 * branch whose __typename matches it.
 */
class ListFeatureItemFragmentMapper(
    private val featureSeriesFragmentMapper: FeatureSeriesFragmentMapper,
    private val featurePriorityFragmentMapper: FeaturePriorityFragmentMapper,
    private val featureSpecialFragmentMapper: FeatureSpecialFragmentMapper,
    private val featureVideoFragmentMapper: FeatureVideoFragmentMapper,
    private val featureMovieFragmentMapper: FeatureMovieFragmentMapper,
    private val featureEpisodeFragmentMapper: FeatureEpisodeFragmentMapper,
    private val featureMVPDMessagingFragmentMapper: FeatureMVPDMessagingFragmentMapper
) : Mapper<ListFeatureItem, graphql.core.model.ListFeatureItem?> {

    /**
     * item is always null here. Only feature carries the mapped content, and it is null when the
     * source doc is null.
     */
    override fun invoke(model: ListFeatureItem) = graphql.core.model.ListFeatureItem(
        id = model.id,
        item = null,
        feature = mapDocFeature(model.doc),
    )

    /**
     * A null doc yields a null Feature. Otherwise id and title are copied, type becomes the raw
     * string of feature_type (null when that enum is missing), and featureDetail is mapped
     * separately.
     */
    private fun mapDocFeature(doc: ListFeatureItem.Doc?): Feature? {
        val doc = doc
        return if (doc != null) {
            return Feature(
                id = doc.id,
                title = doc.title,
                type = doc.feature_type?.rawValue,
                featureDetail = mapFeatureDetail(doc.featureDetail)
            )
        } else {
            null
        }
    }


    private fun mapFeatureDetail(featureDetail: ListFeatureItem.FeatureDetail?): FeatureDetail? {
        return featureDetail?.let {
            // Dispatch is by __typename string. A matching name whose as* accessor or fragments
            // chain is null yields null, so a detail that cannot be mapped drops out instead of
            // throwing.
            when (featureDetail.__typename) {
                "FeaturePriority" -> {
                    // This branch gives its value as the result of the when. The other branches
                    // return from mapFeatureDetail directly, which gives the same result.
                    val feature = featureDetail.asFeaturePriority?.fragments
                        ?.featurePriority?.let { featurePriority ->
                            featurePriorityFragmentMapper(featurePriority)
                        }
                    feature
                }
                "FeatureMovie" -> {
                    val feature = featureDetail.asFeatureMovie?.fragments
                        ?.featureMovie?.let { featureMovie ->
                            featureMovieFragmentMapper(featureMovie)
                        }
                    return feature
                }
                "FeatureEpisode" -> {
                    val feature = featureDetail.asFeatureEpisode?.fragments
                        ?.featureEpisode
                        ?.let { featureEpisode ->
                            featureEpisodeFragmentMapper(featureEpisode)
                        }
                    return feature
                }
                "FeatureSeries" -> {
                    val feature = featureDetail.asFeatureSeries?.fragments
                        ?.featureSeries?.let { featureSeries ->
                            featureSeriesFragmentMapper(featureSeries)
                        }
                    return feature
                }
                "FeatureSpecial" -> {
                    val feature = featureDetail.asFeatureSpecial?.fragments
                        ?.featureSpecial?.let { featureSpecial ->
                            featureSpecialFragmentMapper(featureSpecial)
                        }
                    return feature
                }
                "FeatureVideo" -> {
                    val feature = featureDetail.asFeatureVideo?.fragments
                        ?.featureVideo?.let { featureVideo ->
                            featureVideoFragmentMapper(featureVideo)
                        }
                    return feature
                }
                "FeatureMVPDMessaging" -> {
                    val feature = featureDetail.asFeatureMVPDMessaging?.fragments
                        ?.featureMVPDMessaging?.let { featureMVPDMessaging ->
                            featureMVPDMessagingFragmentMapper(featureMVPDMessaging)
                        }
                    return feature
                }
                else -> {
                   // Any __typename outside the seven listed maps to a null featureDetail, while
                   // the rest of the Feature still builds.
                   null
                }
            }
        }
    }
}
