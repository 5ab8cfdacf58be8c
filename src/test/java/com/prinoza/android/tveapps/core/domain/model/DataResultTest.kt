/*
 * Checks DataResult. A Success hands its value to every accessor, whether member, property or
 * top-level. A Fail gives null from the safe accessors and throws its own throwable from the
 * member getSuccessData. zip turns three successes into a Triple.
 */
package com.prinoza.android.tveapps.core.domain.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class DataResultTest {
    private val error = IllegalStateException("no data")

    @Test
    fun `success gives its data to every helper`() {
        val result = 42.toDataResultSuccess()

        assertEquals(DataResult.Success(42), result)
        assertEquals(42, result.getSafeData())
        assertEquals(42, result.safeData)
        assertEquals(42, result.getSuccessData())
        assertEquals(42, result.successData)
        assertEquals(42, getSafeData(result))
        assertEquals(42, getSuccessData(result))
    }

    @Test
    fun `fail gives null safe data`() {
        val result: DataResult<Int> = error.toDataResultFail()

        assertEquals(DataResult.Fail(error), result)
        assertNull(result.getSafeData())
        assertNull(result.safeData)
        assertNull(getSafeData(result))
        // The top-level getSuccessData gives null for a Fail, unlike the member form, which throws
        // (see the next test).
        assertNull(getSuccessData(result))
    }

    @Test(expected = IllegalStateException::class)
    fun `success data of a fail throws its throwable`() {
        error.toDataResultFail().getSuccessData()
    }

    @Test
    fun `zip gives all three data or throws the first fail`() {
        assertEquals(Triple(1, "a", true), zip(1.toDataResultSuccess(), "a".toDataResultSuccess(), true.toDataResultSuccess()))

        val second = IllegalArgumentException()
        // Both the second and third arguments fail, and assertSame on the second's exception shows
        // zip checks left to right and rethrows the first failure it meets.
        val thrown = runCatching { zip(1.toDataResultSuccess(), second.toDataResultFail(), error.toDataResultFail()) }
        assertSame(second, thrown.exceptionOrNull())
    }
}
