// Stand-in for SqlNormalizedCacheFactory of Apollo Android 2's apollo-normalized-cache-sqlite, which
// no registry serves for 2.x: it keeps the normalized records in the served in-memory LRU cache
// (apollo-normalized-cache) instead of the SQLite database [name].
package com.apollographql.apollo.cache.normalized.sql

import android.content.Context
import com.apollographql.apollo.cache.normalized.NormalizedCacheFactory
import com.apollographql.apollo.cache.normalized.RecordFieldJsonAdapter
import com.apollographql.apollo.cache.normalized.lru.EvictionPolicy
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCache
import com.apollographql.apollo.cache.normalized.lru.LruNormalizedCacheFactory

/**
 * Each cache it creates holds at most [MAX_SIZE_BYTES] of records, dropping the least recently
 * used first.
 */
class SqlNormalizedCacheFactory(context: Context, name: String) : NormalizedCacheFactory<LruNormalizedCache>() {
    private val lruCacheFactory = LruNormalizedCacheFactory(EvictionPolicy.builder().maxSizeBytes(MAX_SIZE_BYTES).build())

    override fun create(recordFieldAdapter: RecordFieldJsonAdapter): LruNormalizedCache =
        lruCacheFactory.create(recordFieldAdapter)

    private companion object {
        const val MAX_SIZE_BYTES = 10L * 1024 * 1024
    }
}
