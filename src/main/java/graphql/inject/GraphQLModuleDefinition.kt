/*
 * Registers every GraphQL mapper type with a Koin module as a factory bound to the root scope and
 * keyed only by its class. Each entry pairs a mapper class with a function that builds it by
 * calling scope.get for its own dependencies, so the dependency tree is resolved lazily at lookup
 * time rather than here. Because all entries are factories, every lookup builds a new instance,
 * including new copies of every nested dependency. This registration must run before any of these
 * types is requested.
 */
package graphql.inject

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier._q
import org.koin.core.registry.ScopeRegistry
import graphql.core.mapper.HomeQueryMapper
import graphql.core.mapper.fragment.EpisodePreviewFragmentMapper
import graphql.core.mapper.fragment.FeatureEpisodeFragmentMapper
import graphql.core.mapper.fragment.FeatureMVPDMessagingFragmentMapper
import graphql.core.mapper.fragment.FeatureMovieFragmentMapper
import graphql.core.mapper.fragment.FeaturePriorityFragmentMapper
import graphql.core.mapper.fragment.FeatureSeriesFragmentMapper
import graphql.core.mapper.fragment.FeatureSpecialFragmentMapper
import graphql.core.mapper.fragment.FeatureVideoFragmentMapper
import graphql.core.mapper.fragment.ImagesPreviewFragmentMapper
import graphql.core.mapper.fragment.ListEpisodeItemFragmentMapper
import graphql.core.mapper.fragment.ListFeatureItemFragmentMapper
import graphql.core.mapper.fragment.ListMovieItemFragmentMapper
import graphql.core.mapper.fragment.ListSeriesItemFragmentMapper
import graphql.core.mapper.fragment.ListSpecialItemFragmentMapper
import graphql.core.mapper.fragment.ListTopicItemFragmentMapper
import graphql.core.mapper.fragment.ListVideoItemFragmentMapper
import graphql.core.mapper.fragment.MoviePreviewFragmentMapper
import graphql.core.mapper.fragment.ProgramVideoPreviewFragmentMapper
import graphql.core.mapper.fragment.ProgressFragmentMapper
import graphql.core.mapper.fragment.SeriesPreviewFragmentMapper
import graphql.core.mapper.fragment.SpecialPreviewFragmentMapper
import graphql.core.mapper.fragment.TopicPreviewFragmentMapper
import graphql.core.mapper.fragment.VideoDetailsFragmentMapper
import graphql.core.mapper.fragment.VideoPreviewFragmentMapper
import kotlin.reflect.KClass

/**
 * Being a function of Module, it can be applied to any Module instance, and each application adds
 * the full set of definitions below to that module.
 */
internal object GraphQLModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Registration order here is free because factories only call scope.get when invoked. A
        // mapper may be listed before the mappers it depends on, as EpisodePreviewFragmentMapper
        // is listed before ImagesPreviewFragmentMapper.
        module.run {
            // HomeQueryMapperFactory is a singleton object, so it is passed as is; the other
            // factories are classes, and each registration creates a new factory object.
            registerFactory(HomeQueryMapper::class, HomeQueryMapperFactory)
            registerFactory(EpisodePreviewFragmentMapper::class, EpisodePreviewFragmentMapperFactory())
            registerFactory(FeatureEpisodeFragmentMapper::class, FeatureEpisodeFragmentMapperFactory())
            registerFactory(FeatureMovieFragmentMapper::class, FeatureMovieFragmentMapperFactory())
            registerFactory(FeaturePriorityFragmentMapper::class, FeaturePriorityFragmentMapperFactory())
            registerFactory(FeatureSeriesFragmentMapper::class, FeatureSeriesFragmentMapperFactory())
            registerFactory(FeatureSpecialFragmentMapper::class, FeatureSpecialFragmentMapperFactory())
            registerFactory(FeatureVideoFragmentMapper::class, FeatureVideoFragmentMapperFactory())
            registerFactory(FeatureMVPDMessagingFragmentMapper::class, FeatureMVPDMessagingFragmentMapperFactory())
            registerFactory(ImagesPreviewFragmentMapper::class, ImagesPreviewFragmentMapperFactory())
            registerFactory(ListEpisodeItemFragmentMapper::class, ListEpisodeItemFragmentMapperFactory())
            registerFactory(ListFeatureItemFragmentMapper::class, ListFeatureItemFragmentMapperFactory())
            registerFactory(ListMovieItemFragmentMapper::class, ListMovieItemFragmentMapperFactory())
            registerFactory(ListSeriesItemFragmentMapper::class, ListSeriesItemFragmentMapperFactory())
            registerFactory(ListSpecialItemFragmentMapper::class, ListSpecialItemFragmentMapperFactory())
            registerFactory(ListTopicItemFragmentMapper::class, ListTopicItemFragmentMapperFactory())
            registerFactory(ListVideoItemFragmentMapper::class, ListVideoItemFragmentMapperFactory())
            registerFactory(MoviePreviewFragmentMapper::class, MoviePreviewFragmentMapperFactory())
            registerFactory(ProgramVideoPreviewFragmentMapper::class, ProgramVideoPreviewFragmentMapperFactory())
            registerFactory(ProgressFragmentMapper::class, ProgressFragmentMapperFactory())
            registerFactory(SeriesPreviewFragmentMapper::class, SeriesPreviewFragmentMapperFactory())
            registerFactory(SpecialPreviewFragmentMapper::class, SpecialPreviewFragmentMapperFactory())
            registerFactory(TopicPreviewFragmentMapper::class, TopicPreviewFragmentMapperFactory())
            registerFactory(VideoDetailsFragmentMapper::class, VideoDetailsFragmentMapperFactory())
            registerFactory(VideoPreviewFragmentMapper::class, VideoPreviewFragmentMapperFactory())
        }
    }

    // Registers a factory (new instance per lookup) for the given primary type in the root scope.
    @OptIn(KoinInternalApi::class)
    private fun Module.registerFactory(primaryType: KClass<*>, definition: (Scope, ParametersHolder) -> Any) {
        // The null qualifier means the mapper is found by class alone. Kind.Factory makes Koin
        // call the definition on each lookup instead of caching one instance. The empty secondary
        // type list means the mapper is reachable only by its exact class, not through supertypes
        // or interfaces.
        val beanDefinition = BeanDefinition(
            _q("_root_"), // the id of Koin's root scope
            primaryType,
            null,
            definition,
            Kind.Factory,
            emptyList()
        )
        // Wraps the definition in a FactoryInstanceFactory, which creates a new instance per get,
        // and indexes it under the primary type and root scope so that scope.get(type) can find
        // it.
        indexPrimaryType(FactoryInstanceFactory(beanDefinition))
    }
}
