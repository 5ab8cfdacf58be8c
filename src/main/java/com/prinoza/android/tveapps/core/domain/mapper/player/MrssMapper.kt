/*
 * Turns a VideoDetails into a one-item MRSS XML string for the player. The network goes in the
 * channel title, the encoded title in the item title, the id in the guid and the first rating word
 * in a v-chip media:rating.
 */
package com.prinoza.android.tveapps.core.domain.mapper.player

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import java.net.URLEncoder
import java.util.Locale

class MrssMapper : DomainMapper<VideoDetails, String> {
    /**
     * The four %s slots are filled in order: network, title, id, rating.
     */
    private val MRSS_TEMPLATE =
        "<rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel>" +
            "<title>%s</title><item><title>%s</title><guid>%s</guid>" +
            "<media:rating scheme=\"urn:v-chip\">%s</media:rating></item></channel></rss>"

    override fun invoke(model: VideoDetails): String {
        val network = model.network.parseNetwork()
        val title = model.title.parseTitle()
        val rating = model.rating.parseRating()
        return String.format(MRSS_TEMPLATE, network, title, model.id, rating)
    }

    private fun String.parseNetwork(): String {
        // "A&E" in any letter case becomes "AETV"; any other network is uppercased with the
        // device's default locale.
        return if (this.equals("A&E", ignoreCase = true)) {
            "AETV"
        } else {
            this.uppercase(Locale.getDefault())
        }
    }

    private fun String.parseTitle(): String {
        // Form URL encoding, so spaces become '+' and non-ASCII characters become percent-escaped
        // UTF-8 bytes.
        return URLEncoder.encode(this, "utf-8")
    }

    private fun String.parseRating(): String {
        // Keeps the first space-separated word, so "TV-14 LV" gives "TV-14"; an empty rating
        // yields "".
        val array = this.split(" ")
        return if (array.isNotEmpty()) {
            array[0]
        } else {
            this
        }
    }
}
