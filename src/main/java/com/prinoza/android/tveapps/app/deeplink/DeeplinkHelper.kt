/*
 * Resolves a Uri into a DeeplinkDirection. Web links on the brand host are first rewritten into
 * the app scheme, then the string is tested against the injected matchers in order. The first
 * matcher whose regex covers the whole string builds the direction from its capture groups. No
 * match yields Unknown, and any other exception yields Failed.
 */
package com.prinoza.android.tveapps.app.deeplink

import android.net.Uri
import com.prinoza.android.tveapps.app.deeplink.matcher.DeeplinkMatcher
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.cancellation.CancellationException

object DeeplinkHelper : KoinComponent {
    private val deeplinkMatchersProvider: DeeplinkMatchersProvider by inject()
    /**
     * Read once when the object is initialised, which resolves the injected provider at that
     * moment.
     */
    private val supportedDeeplink = deeplinkMatchersProvider.deeplinkMatchers

    suspend fun processDeepLink(uri: Uri): DeeplinkDirection {
        return try {
            val mappedUri = map(uri)
            val matcher = supportedDeeplink.firstOrNull { match -> match.pattern.matches(mappedUri) }
            val matched = matcher?.pattern?.find(mappedUri)
            matcher
                ?.takeIf { null != matched }
                ?.provideDirection(matched!!.destructured)
                ?: DeeplinkDirection.Unknown(mappedUri)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being reported as
            // Failed.
            throw e
        } catch (e: Exception) {
            DeeplinkDirection.Failed(uri.toString(), e)
        }
    }

    // Rewrites web links into the app's own "historyplus://" scheme
    private fun map(original: Uri): String {
        val mappedUri = if (original.host == "tvbrand.example") {
            val splitUri = original.toString().split(original.host.toString())
            val path = if (splitUri.isEmpty()) "" else splitUri[1].drop(1)
            "historyplus://$path"
        } else {
            original.toString()
        }
        return mappedUri
    }

    fun isDeeplink(data: Uri?): Boolean {
        return data?.scheme == "historyplus" || data?.host == "tvbrand.example"
    }
}
