package graphql.inject

import graphql.core.YogaService
import org.koin.dsl.module

/**
 * The GraphQL layer's Koin module: the mappers [GraphQLModuleDefinition] registers and the
 * [YogaService] built on them. The [graphql.core.ApolloContext] it needs comes from the app's
 * remote module.
 */
val graphQLModule = module {
    GraphQLModuleDefinition(this)
    single { YogaService(get(), get(), get(), get(), get(), get(), get()) }
}
