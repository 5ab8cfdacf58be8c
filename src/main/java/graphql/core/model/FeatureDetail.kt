package graphql.core.model

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * Moshi picks the subtype from the "__typename" label. An unlisted label yields
 * UnknownFeatureDetail instead of failing, so each new subtype needs a withSubtype entry.
 */
val featureDetailAdapter =
       PolymorphicJsonAdapterFactory.of(FeatureDetail::class.java,
               "__typename")
               .withSubtype(FeatureSeries::class.java, "FeatureSeries")
               .withSubtype(FeatureSpecial::class.java, "FeatureSpecial")
               .withSubtype(FeatureVideo::class.java, "FeatureVideo")
               .withSubtype(FeatureMovie::class.java, "FeatureMovie")
               .withSubtype(FeatureEpisode::class.java, "FeatureEpisode")
               .withSubtype(FeaturePlaylist::class.java, "FeaturePlaylist")
               .withSubtype(FeatureLink::class.java, "FeatureLink")
               .withSubtype(FeatureMVPDMessaging::class.java, "FeatureMVPDMessaging")
               .withSubtype(FeaturePriority::class.java, "FeaturePriority")
               .withDefaultValue(UnknownFeatureDetail)

/**
 * The detail of a feature tile; each subtype carries one __typename of the feature union.
 */
sealed class FeatureDetail

/**
 * Stands for a feature detail whose __typename has no subtype.
 */
object UnknownFeatureDetail : FeatureDetail()
