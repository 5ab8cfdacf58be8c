/*
 * Keeps the recent queries as one newline-joined string under a single SharedPreferences key.
 */
package com.prinoza.android.tveapps.core.domain.usecase.search

import android.content.SharedPreferences

/**
 * The viewer's recent search queries, newest first, at most [MAX_QUERIES].
 */
class ListSearchQuerrySharedPrefRepository(private val sharedPreferences: SharedPreferences) {

    /**
     * Empty segments are dropped, so a missing key gives an empty list.
     */
    fun getQueries(): List<String> =
        sharedPreferences.getString(KEY_QUERIES, null)?.split(SEPARATOR)?.filter { it.isNotEmpty() }.orEmpty()

    fun saveQuery(query: String) {
        // Saving "b" over [a, b, c] gives [b, a, c]: a repeat moves to the front, and with ten
        // stored the oldest is dropped.
        val queries = (listOf(query) + getQueries().filter { it != query }).take(MAX_QUERIES)
        sharedPreferences.edit().putString(KEY_QUERIES, queries.joinToString(SEPARATOR)).apply()
    }

    companion object {
        const val PREFERENCES_NAME = "search_queries"
        private const val KEY_QUERIES = "queries"
        private const val SEPARATOR = "\n"
        private const val MAX_QUERIES = 10
    }
}
