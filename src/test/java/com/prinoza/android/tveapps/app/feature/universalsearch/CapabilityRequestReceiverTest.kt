/*
 * Broadcasts the capability request to the app's own package and checks the receiver's reply in
 * Robolectric's record of sent broadcasts. No StubBackend is started here, and the reply must name
 * the launcher package, carry the partner id and app name from resources and report no sign-in and
 * no subscription.
 */
package com.prinoza.android.tveapps.app.feature.universalsearch

import android.content.Intent
import android.os.Looper
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.SendCapabilitiesUseCase
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import com.prinoza.android.tveapps.HostTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The capability request broadcast reaches the manifest's receiver, which answers to the launcher. */
@RunWith(HostTestRunner::class)
class CapabilityRequestReceiverTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `a capability request is answered with the partner and a signed-out viewer`() {
        val app = RuntimeEnvironment.getApplication()

        app.sendBroadcast(Intent("com.amazon.alexa.vsk_app_agent_api.ACTION_REPORT_CAPABILITIES").setPackage(app.packageName))
        // Three seconds of looper time and real time for the receiver's work, with no early exit.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }

        // last takes the newest matching broadcast, and it throws if the receiver sent no reply at
        // all.
        val answer = shadowOf(app).broadcastIntents.last { it.action == SendCapabilitiesUseCase.ACTION_CAPABILITIES }
        assertEquals(SendCapabilitiesUseCase.LAUNCHER_PACKAGE, answer.`package`)
        assertEquals(app.getString(R.string.universal_search_partner_id), answer.getStringExtra(SendCapabilitiesUseCase.EXTRA_PARTNER_ID))
        assertEquals(app.getString(R.string.app_name), answer.getStringExtra(SendCapabilitiesUseCase.EXTRA_DISPLAY_NAME))
        // true is the default here, so a missing extra makes the assertion fail instead of letting
        // it pass.
        assertFalse(answer.getBooleanExtra(SendCapabilitiesUseCase.EXTRA_SIGNED_IN, true))
        assertFalse(answer.getBooleanExtra(SendCapabilitiesUseCase.EXTRA_SUBSCRIPTION, true))
    }
}
