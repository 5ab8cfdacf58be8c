/*
 * Drives TroubleshootingViewModel through its steps with real repositories over one preference
 * DataStore file, then builds a second view model over the same store to check that the saved
 * session is read back. The viewModel lambda wires each new instance to the same repository, so
 * state passes between the two only through the DataStore and never through a view model. The
 * await helper pumps the Robolectric main looper and polls, because DataStore answers on its own
 * thread and the view state changes only once the main looper has run.
 */
package com.prinoza.android.tveapps.app.feature.settings.troubleshooting

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.data.repository.troubleshooting.TroubleshootingRepository
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.DisableTroubleshootingLoggingUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.GetTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.troubleshooting.SaveTroubleshootingSessionUseCase
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootingLogManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The troubleshooting screen's steps end with a stored session, which the next visit shows as the
 * logging switch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TroubleshootingViewModelTest {

    @Test
    fun `entering a ticket stores the session and the next visit shows logging on`() {
        val app = RuntimeEnvironment.getApplication()
        // A single DataStore instance backs both DevOptionsRepository and
        // TroubleshootingRepository, so the second view model reads exactly what the first one
        // wrote.
        val dataStore = PreferenceDataStoreFactory.create { File(app.filesDir, "troubleshooting.preferences_pb") }
        val repository = TroubleshootingRepository(dataStore)
        val viewModel = {
            TroubleshootingViewModel(
                DevOptionsRepository(dataStore, app.getSharedPreferences("dev", Context.MODE_PRIVATE)),
                GetTroubleshootingSessionUseCase(repository),
                SaveTroubleshootingSessionUseCase(repository),
                DisableTroubleshootingLoggingUseCase(repository),
                TroubleshootingLogManager(),
            )
        }

        val first = viewModel()
        await(first, TroubleShootingViewState.GetStarted)
        // Two steps move the flow from GetStarted to EnterTicketNumber, with no looper pumping
        // between them.
        first.onNextStep()
        first.onNextStep()
        assertEquals(TroubleShootingViewState.EnterTicketNumber, first.viewState.value)
        // enableTroubleshooting runs inside runBlocking and Finished is asserted straight after
        // it, so the state must already be set when the call returns.
        runBlocking { first.enableTroubleshooting("12345") }
        assertEquals(TroubleShootingViewState.Finished, first.viewState.value)

        // A fresh view model stands for the next visit; because it starts from the stored session,
        // LoggingSwitcher(true) is expected where the first instance showed GetStarted.
        val next = viewModel()
        await(next, TroubleShootingViewState.LoggingSwitcher(true))
        next.disableLogging()
        await(next, TroubleShootingViewState.LoggingSwitcher(false))
    }

    /** Runs the main looper until the state is [expected] (the data store answers on its own thread). */
    private fun await(viewModel: TroubleshootingViewModel, expected: TroubleShootingViewState) {
        // At most 100 rounds with a 50 ms sleep each, about five seconds, before the final
        // assertEquals reports the state that was last seen.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.viewState.value == expected) return
            Thread.sleep(50)
        }
        assertEquals(expected, viewModel.viewState.value)
    }
}
