/*
 * Writes a Newsletters message with writeTo, parses it back with parseFrom, and checks that order,
 * set fields and unset fields survive the round trip.
 */
package com.prinoza.android.tveapps

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class NewsletterProtoTest {

    @Test
    fun newslettersSurviveWriteAndParse() {
        val first = Newsletter.newBuilder().setId("1").setSlug("show-a").setSubscriptionId("100").setSource("tv").build()
        // subscriptionId and source are left unset here, so after parsing they read back as empty
        // strings, as the source check below expects.
        val second = Newsletter.newBuilder().setId("2").setSlug("show-b").build()
        val stored = Newsletters.getDefaultInstance().toBuilder().addAllNewsletters(listOf(first, second)).build()

        val bytes = ByteArrayOutputStream().also { stored.writeTo(it) }.toByteArray()
        val parsed = Newsletters.parseFrom(ByteArrayInputStream(bytes))

        assertEquals(listOf("show-a", "show-b"), parsed.newslettersList.map { it.slug })
        assertEquals("100", parsed.newslettersList[0].subscriptionId)
        assertEquals("tv", parsed.newslettersList[0].source)
        assertEquals("", parsed.newslettersList[1].source)
        // Clearing a builder made from the parsed message gives an empty list, not a null one.
        assertTrue(parsed.toBuilder().clearNewsletters().build().newslettersList.isEmpty())
    }
}
