/*
 * Runs the registration-code sign-in flow for an Android TV screen. onRefreshCode owns a single
 * polling coroutine that moves viewState from Loading to RegCode, then to SignedIn or CodeExpired,
 * and sends fetch failures to onError. Each refresh cancels the previous coroutine, so only the
 * newest code is polled. The QR code encodes the config's activation link, not the registration
 * code.
 */
package com.prinoza.android.tveapps.app.feature.auth.mvpd.androidtv

import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.prinoza.android.tveapps.core.data.repository.auth.regcode.RegCodeAuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProviderAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.RequestCapabilitiesUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Provider sign-in by registration code: shows the code, the activation link and its QR code, and
 * polls the provider auth state until the user signs in on another device or the code expires.
 */
class MvpdAndroidLoginViewModel(
    private val regCodeAuthRepository: RegCodeAuthRepository,
    private val checkProviderAuthStateUseCase: CheckProviderAuthStateUseCase,
    private val requestCapabilitiesUseCase: RequestCapabilitiesUseCase,
    getConfigUseCase: GetConfigUseCase,
) : ViewModel() {

    /**
     * Screen states; the qrCode of RegCode is null when the activation link is blank.
     */
    sealed class MvpdRestViewState {
        object Loading : MvpdRestViewState()
        class RegCode(val code: String, val link: String, val qrCode: Bitmap?) : MvpdRestViewState()
        object CodeExpired : MvpdRestViewState()
        object SignedIn : MvpdRestViewState()
    }

    /**
     * Empty when the config has no activation URL.
     */
    private val link = getConfigUseCase(Unit).getSafeData()?.vendor?.adobePass?.activateURL ?: ""

    private val _viewState = MutableStateFlow<MvpdRestViewState>(MvpdRestViewState.Loading)
    val viewState: StateFlow<MvpdRestViewState> = _viewState.asStateFlow()

    private val _onError = MutableSharedFlow<Throwable>()
    val onError: SharedFlow<Throwable> = _onError.asSharedFlow()

    private var pollingJob: Job? = null

    /**
     * init comes after link, the flows and pollingJob because onRefreshCode reads them. Placed
     * above them, it would find them uninitialised.
     */
    init {
        onRefreshCode()
    }

    /**
     * Requests a new code; the polling for the previous code stops.
     */
    fun onRefreshCode() {
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            _viewState.value = MvpdRestViewState.Loading
            // Only the first element of the fetched pair is used as the code.
            val code = try {
                regCodeAuthRepository.fetchRegisterCode().first
            } catch (e: Exception) {
                // onError has no replay, so an error emitted while nobody collects it is not kept.
                _onError.emit(e)
                _viewState.value = MvpdRestViewState.CodeExpired
                return@launch
            }
            _viewState.value = MvpdRestViewState.RegCode(code, link, qrCode(link))
            // Each pass waits first, so the first check comes one POLLING_DELAY after the code is
            // shown.
            repeat(ATTEMPTS_NUMBER) {
                delay(POLLING_DELAY)
                // Any result other than AuthState.SignedIn waits for the next pass.
                if (checkProviderAuthStateUseCase(Unit).getSafeData() is AuthState.SignedIn) {
                    // Capabilities are requested before SignedIn is published.
                    requestCapabilitiesUseCase(Unit)
                    _viewState.value = MvpdRestViewState.SignedIn
                    return@launch
                }
            }
            // A failing removeCode is ignored, so the state still turns to CodeExpired. A refresh
            // that cancels the job while it is polling means the old code never reaches this line.
            runCatching { regCodeAuthRepository.removeCode(code) }
            _viewState.value = MvpdRestViewState.CodeExpired
        }
    }

    private fun qrCode(text: String): Bitmap? {
        if (text.isBlank()) return null
        // The bitmap uses the matrix's own width and height rather than QR_SIZE.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
        // Row-major fill: index i reads column i % width and row i / width, e.g. with width 400, i
        // = 401 reads (1, 1).
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix[i % matrix.width, i / matrix.width]) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        // 40 checks, 15 s apart: the code is given up after 10 minutes.
        private const val ATTEMPTS_NUMBER = 40
        private const val POLLING_DELAY = 15L * 1000
        private const val QR_SIZE = 400
    }
}
