/*
 * Keeps two things in two stores. The newsletter list goes to a protobuf DataStore file, and the
 * subscribed slugs go to a string set in the shared Preferences DataStore. Saving the list
 * replaces what was there, and a lookup searches it by slug.
 */
package com.prinoza.android.tveapps.core.data.repository.newsletter

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.prinoza.android.tveapps.Newsletters
import com.prinoza.android.tveapps.core.domain.model.newsletter.Newsletter
import com.prinoza.android.tveapps.core.domain.model.newsletter.NewsletterSerializer
import com.prinoza.android.tveapps.core.domain.model.newsletter.toDomain
import com.prinoza.android.tveapps.core.domain.model.newsletter.toProto
import kotlinx.coroutines.flow.first

/**
 * A top-level delegate gives one DataStore per process for this file; DataStore forbids two active
 * instances on the same file.
 */
private val Context.newslettersStore: DataStore<Newsletters> by dataStore(
    fileName = "newsletters.pb",
    serializer = NewsletterSerializer
)

/**
 * The newsletters the feeds service lists, kept as protobuf, and the slugs the viewer subscribed
 * to.
 */
class NewsletterRepository(
    private val context: Context,
    private val preferences: DataStore<Preferences>,
) {
    suspend fun saveNewsletters(newsletters: List<Newsletter>) {
        // updateData swaps in the whole new list in one write, so a reader never sees half a list.
        context.newslettersStore.updateData {
            // Clearing first removes newsletters missing from the new list; the order of the given
            // list is kept.
            it.toBuilder().clearNewsletters().addAllNewsletters(newsletters.map { newsletter -> newsletter.toProto() }).build()
        }
    }

    // Null when no saved newsletter has this slug, including before the first save; with duplicate
    // slugs the first one wins.
    suspend fun getNewsletters(slug: String): Newsletter? =
        context.newslettersStore.data.first().newslettersList.firstOrNull { it.slug == slug }?.toDomain()

    suspend fun saveSubscription(slug: String?) {
        // A null slug is ignored and nothing is written.
        slug ?: return
        // Adding a slug already in the set changes nothing. The read and the write happen inside
        // one edit, so concurrent saves do not lose each other's slugs.
        preferences.edit { it[SUBSCRIBED_SLUGS] = (it[SUBSCRIBED_SLUGS] ?: emptySet()) + slug }
    }

    // False for a null slug or when nothing was ever subscribed.
    suspend fun isSubscribed(slug: String?): Boolean =
        slug != null && preferences.data.first()[SUBSCRIBED_SLUGS]?.contains(slug) == true

    companion object {
        private val SUBSCRIBED_SLUGS = stringSetPreferencesKey("newsletter_subscribed_slugs")
    }
}
