package com.prinoza.android.tveapps.core.data.common

import graphql.core.model.ScreenItem
import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory cache of index screens, keyed by screen slug. Cleared on logout and on My List changes.
 */
class IndexCache {
    val cache: MutableMap<String, List<ScreenItem>> = ConcurrentHashMap()

    fun clearAll() {
        cache.clear()
    }
}
