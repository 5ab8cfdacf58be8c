/*
 * Builds Apollo RequestHeaders from a plain name-to-value map of headers.
 */
package graphql.core

import com.apollographql.apollo.request.RequestHeaders

object HeaderUtils {
    fun createHeaders(headers: Map<String, String>) = RequestHeaders
        .builder()
        .addHeaders(headers)
        .build()
}
