package graphql.core

import com.apollographql.apollo.api.internal.ApolloLogger
import com.apollographql.apollo.fetcher.ResponseFetcher
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import java.util.concurrent.Executor

/**
 * Fetches from the network only: the request never reads the normalized cache, while the response
 * is still written to it for later cache reads.
 */
class NetworkOnlyFetcher : ResponseFetcher {
    override fun provideInterceptor(apolloLogger: ApolloLogger?): ApolloInterceptor = object : ApolloInterceptor {
        override fun interceptAsync(
            request: ApolloInterceptor.InterceptorRequest,
            chain: ApolloInterceptorChain,
            dispatcher: Executor,
            callBack: ApolloInterceptor.CallBack
        ) {
            chain.proceedAsync(request.toBuilder().fetchFromCache(false).build(), dispatcher, callBack)
        }

        override fun dispose() = Unit
    }
}
