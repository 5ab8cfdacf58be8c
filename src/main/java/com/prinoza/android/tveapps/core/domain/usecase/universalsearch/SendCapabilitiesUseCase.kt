/*
 * Builds one broadcast to the launcher package carrying the partner id and name from Params, a
 * signed-in flag, and whether the build is SVOD.
 */
package com.prinoza.android.tveapps.core.domain.usecase.universalsearch

import android.content.Context
import android.content.Intent
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserAuthStateUseCase
import com.prinoza.android.tveapps.provider.BuildProvider

/**
 * Tells the launcher who the app's content partner is and whether the viewer is signed in, so the
 * launcher's search can open the app's content.
 */
class SendCapabilitiesUseCase(
    private val context: Context,
    private val checkUserAuthStateUseCase: CheckUserAuthStateUseCase,
    private val buildProvider: BuildProvider,
) : UseCase<SendCapabilitiesUseCase.Params, Unit>() {

    data class Params(val partnerId: String, val partnerName: String)

    override suspend fun run(params: Params) {
        /**
         * Only a successful auth check whose data is AuthState.SignedIn counts as signed in; a
         * failed check or any other state sends false.
         */
        val signedIn = (checkUserAuthStateUseCase(CheckUserAuthStateUseCase.Params()) as? DataResult.Success)
            ?.data is AuthState.SignedIn
        /**
         * FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach the launcher even while it is
         * stopped, which Android otherwise skips.
         */
        context.sendBroadcast(
            Intent(ACTION_CAPABILITIES)
                .setPackage(LAUNCHER_PACKAGE)
                .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                .putExtra(EXTRA_PARTNER_ID, params.partnerId)
                .putExtra(EXTRA_DISPLAY_NAME, params.partnerName)
                .putExtra(EXTRA_SIGNED_IN, signedIn)
                .putExtra(EXTRA_SUBSCRIPTION, buildProvider.isSVODBuild())
        )
    }

    companion object {
        const val ACTION_CAPABILITIES = "com.amazon.device.CAPABILITIES"
        const val LAUNCHER_PACKAGE = "com.amazon.tv.launcher"
        const val EXTRA_PARTNER_ID = "amazon.intent.extra.PARTNER_ID"
        const val EXTRA_DISPLAY_NAME = "amazon.intent.extra.DISPLAY_NAME"
        const val EXTRA_SIGNED_IN = "amazon.intent.extra.SIGNED_IN"
        const val EXTRA_SUBSCRIPTION = "amazon.intent.extra.SUBSCRIPTION"
    }
}
