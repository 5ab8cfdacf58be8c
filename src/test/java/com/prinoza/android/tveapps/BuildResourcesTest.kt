/*
 * Runs Robolectric with a plain Application and checks that the string resources and the package
 * name seen at run time are the app's own.
 */
package com.prinoza.android.tveapps

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildResourcesTest {

    @Test
    fun `aapt output is the app's resources`() {
        val context = RuntimeEnvironment.getApplication()

        // Holds only if R.string.app_name resolves to the app's built resource value.
        assertEquals("History", context.getString(R.string.app_name))
        assertEquals("com.prinoza.android.tveapps", context.packageName)
    }
}
