/*
 * Turns a chosen data source into the Apollo response fetcher that decides whether a query reads
 * the cache, the network, or both.
 */
package graphql.core.model

import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.apollographql.apollo.fetcher.ResponseFetcher
import graphql.core.NetworkOnlyFetcher

enum class DataSource {
    CACHE_ONLY, NETWORK_ONLY, CACHE_FIRST, NETWORK_FIRST, CACHE_AND_NETWORK;

    fun toResponseFetcher(): ResponseFetcher = when (this) {
        CACHE_ONLY -> ApolloResponseFetchers.CACHE_ONLY
        // NETWORK_ONLY builds a new NetworkOnlyFetcher on each call, while the other cases return
        // Apollo's shared fetcher constants.
        NETWORK_ONLY -> NetworkOnlyFetcher()
        CACHE_FIRST -> ApolloResponseFetchers.CACHE_FIRST
        NETWORK_FIRST -> ApolloResponseFetchers.NETWORK_FIRST
        CACHE_AND_NETWORK -> ApolloResponseFetchers.CACHE_AND_NETWORK
    }
}
