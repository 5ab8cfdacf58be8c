/*
 * Pins the time unit helpers. Conversions between milliseconds, seconds and minutes truncate, and
 * nullable numbers become Second with null as zero. Seconds compare, subtract and form until
 * ranges, and percentOf and toPercent handle zero, null and negative input.
 */
package com.prinoza.android.tveapps.utils.extentions

import com.prinoza.android.tveapps.utils.model.Millisecond
import com.prinoza.android.tveapps.utils.model.Minute
import com.prinoza.android.tveapps.utils.model.Second
import com.prinoza.android.tveapps.utils.model.getMillis
import com.prinoza.android.tveapps.utils.model.getSecond
import com.prinoza.android.tveapps.utils.model.millis
import com.prinoza.android.tveapps.utils.model.second
import com.prinoza.android.tveapps.utils.model.until
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeExtensionsTest {
    @Test
    fun `units convert with whole values rounded down`() {
        assertEquals(Millisecond(90_000), 90.second.toMillis())
        assertEquals(Second(1), 1_999.millis.toSecond())
        assertEquals(Minute(1), Second(119).toMinute())
        // The top-level toSecond keeps the fraction: 1,500 ms gives exactly 1.5, hence the zero
        // delta.
        assertEquals(1.5, toSecond(1_500L.getMillis()), 0.0)
    }

    @Test
    fun `numbers become seconds, null as zero`() {
        assertEquals(Second(30), 30.getSecond())
        // 12.7f also truncates, giving 12 rather than 13.
        assertEquals(Second(12), 12.7f.getSecond())
        assertEquals(Second.zero, (null as Long?).getSecond())
    }

    @Test
    fun `seconds compare, subtract and span a range`() {
        assertTrue(Second(2) > Second.zero)
        assertEquals(Second(-5), Second(10) - Second(15))
        assertEquals(10L until 20L, Second(10) until Second(20))
    }

    @Test
    fun `percentages of a duration`() {
        // 30 of 120 is 25 percent; a zero total or a null part gives 0 instead of dividing.
        assertEquals(25, percentOf(Second(30), Second(120)))
        assertEquals(0, percentOf(Second(30), Second.zero))
        assertEquals(0, percentOf(null, Second(120)))
        // 25 percent of 120,000 is 30,000, while a negative base gives null.
        assertEquals(30_000L, 120_000L.toPercent(25))
        assertNull((-1L).toPercent(25))
    }

    @Test
    fun `let2 runs only with both values`() {
        assertEquals("S2 E5", let2(2, 5) { s, e -> "S$s E$e" })
        assertNull(let2(2, null as Int?) { s, e -> "S$s E$e" })
    }
}
