/*
 * Checks SingleEvent's hand-out-once rule, where the first read marks it handled, later reads give
 * null and peeking leaves the flag alone, and State's safe data, which is null for Unknown and for
 * a result made from null.
 */
package com.prinoza.android.tveapps.core.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SingleEventTest {
    @Test
    fun `content is handed out once`() {
        val event = SingleEvent("open")

        assertEquals("open", event.getContentIfNotHandled())
        assertTrue(event.hasBeenHandled)
        assertNull(event.getContentIfNotHandled())
        // The property form reads the same handled flag as the method, so it too gives null after
        // the first read.
        assertNull(event.contentIfNotHandled)
    }

    @Test
    fun `peeking does not consume the event`() {
        val event = SingleEvent("open")

        assertEquals("open", event.contentWithoutFlagging)
        assertFalse(event.hasBeenHandled)
        assertEquals("open", event.contentIfNotHandled)
        assertEquals("open", event.contentWithoutFlagging)
    }

    @Test
    fun `state data is known only for a result`() {
        assertNull(State.Unknown.getSafeData())
        assertNull(toStateResult<String>(null).safeData)
        assertEquals("user", toStateResult("user").getSafeData())
    }
}
