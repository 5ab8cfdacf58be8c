package graphql.core

import android.content.Context
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.ApolloClientAwarenessInterceptor
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.apollographql.apollo.api.cache.http.HttpCacheStore
import com.apollographql.apollo.cache.http.ApolloHttpCache
import com.apollographql.apollo.cache.http.DiskLruHttpCacheStore
import com.apollographql.apollo.cache.normalized.sql.SqlNormalizedCacheFactory
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.fetcher.ResponseFetcher
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import com.prinoza.android.tveapps.core.remote.common.BackendOverrideInterceptor

/**
 * 10485760 bytes = 10 * 1024 * 1024, a 10 MiB upper bound for the on-disk HTTP cache.
 */
private const val CACHE_SIZE = 10485760L

/**
 * [ApolloContext] handles the interfacing with GraphQL API queries through [ApolloClient]
 *
 * Provides through an initializer the ability to create an instance of [ApolloContext] with some default configurations
 *
 * @property context The android context, required for the Apollo SQL cache
 * @property serverUrl The server url
 * @property clientName The client-name header
 * @property clientVersion The client-version header
 * @property showLogs true to show Apollo http logs, false othwerwise
 * @property cacheDir The cache directory
 * @property cacheDuration Http cache duration. Only used if [cacheDir] is defined
 * @property cacheTimeUnit The cache [TimeUnit]. Only used if [cacheDir] is defined
 * @property provideSignatureHeaders Should return the signature headers that will be used for HTTP requests
 */
class ApolloContext(
    context: Context,
    private val serverUrl: String,
    clientName: String,
    clientVersion: String,
    private val showLogs: Boolean,
    private val cacheDir: String?,
    private val cacheDuration: Long = 1,
    private val cacheTimeUnit: TimeUnit = TimeUnit.HOURS,
    private val provideSignatureHeaders: suspend () -> Map<String, String> = { emptyMap() },
) {

    // Must be declared before apolloClient: property initializers run in order, and
    // createApolloClient reads this field, so swapping them would pass null.
    private val sqlNormalizedCacheFactory = SqlNormalizedCacheFactory(context, "apollo.db")
    private val apolloClient = createApolloClient(clientName, clientVersion)

    /**
     * Does a [query], using [responseFetcher] for the type of fecthing we want to do from server, or directly from cache.
     * [addSignatureHeaders] is used as a way to avoid adding signature headers when
     * certain queries that don't need the signature headers header are performed
     *
     * This is a suspend function, should be called in a coroutine.
     *
     * @param query The [Query]
     * @param responseFetcher The response fetcher
     * @param addSignatureHeaders Whether to add signature headers to the request
     * @return the [Response] of the query
     */
    suspend fun <D : Operation.Data, T, V : Operation.Variables> query(
        query: Query<D, T, V>,
        responseFetcher: ResponseFetcher,
        addSignatureHeaders: Boolean
    ): Response<T> {
        // The provider is invoked on every query, even when addSignatureHeaders is false.
        val headers = HeaderUtils.createHeaders(provideSignatureHeaders())

        return apolloClient
            .query(query)
            .toBuilder()
            .apply {
                if (addSignatureHeaders) requestHeaders(headers)
                // The HTTP cache is installed only when cacheDir is set, so the policy is applied
                // under the same condition. By default, entries expire after 1 hour.
                if (cacheDir != null) {
                    httpCachePolicy(HttpCachePolicy.CACHE_FIRST.expireAfter(cacheDuration, cacheTimeUnit))
                }
                // The fetcher decides between the normalized cache and the network for this call.
                responseFetcher(responseFetcher)
            }
            .build()
            .await()
    }

    /**
     * Does a [mutation]
     * This is a suspend function, should be called in a coroutine.
     *
     * @param mutation The [Mutation]
     * @return the [Response] of the mutation
     */
    suspend fun <D : Operation.Data, T, V : Operation.Variables> mutate(mutation: Mutation<D, T, V>): Response<T> {
        // Mutations always carry the signature headers and never get an HTTP cache policy.
        val headers = HeaderUtils.createHeaders(provideSignatureHeaders())

        return apolloClient
            .mutate(mutation)
            .toBuilder()
            .requestHeaders(headers)
            .build()
            .await()
    }

    // Interceptors run in the order added. The logger comes after the awareness interceptor, so
    // logged requests show the client name and version headers.
    private fun createApolloClient(clientName: String, clientVersion: String): ApolloClient {
        val clientBuilder = OkHttpClient
            .Builder()
            .addInterceptor(BackendOverrideInterceptor())
            .addInterceptor(
                ApolloClientAwarenessInterceptor(
                    clientName,
                    clientVersion
                )
            )
            .apply {
                if (showLogs) {
                    // BODY logs full headers and bodies of requests and responses. It is only
                    // added when showLogs is true.
                    addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
                }
            }

        val apolloClientBuilder = ApolloClient
            .builder()
            .also {
                it.serverUrl(serverUrl)
                it.okHttpClient(clientBuilder.build())
                if (cacheDir != null) {
                    it.httpCache(
                        ApolloHttpCache(
                            createCache(cacheDir)
                        )
                    )
                }
                it.normalizedCache(
                    sqlNormalizedCacheFactory
                )
            }

        return apolloClientBuilder.build()
    }

    private fun createCache(cacheDir: String): HttpCacheStore {
        // The cache lives in an "apolloCache" subdirectory of cacheDir and is capped at CACHE_SIZE
        // bytes.
        val cacheFile = File(cacheDir, "apolloCache")
        return DiskLruHttpCacheStore(cacheFile, CACHE_SIZE)
    }
}
