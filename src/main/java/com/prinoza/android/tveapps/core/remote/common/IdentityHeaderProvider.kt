/*
 * Builds the identity headers for an outgoing request from the signed-in user and the device id.
 * provide() uses the current user only when its uid, signature timestamp and signature are all
 * non-empty, and then adds an X-Signature header. Without such a user, or whenever isMergeRequest
 * is true, it adds an X-RDID device header. The companion helpers hold the formatting and
 * validation and need no instance.
 */
package com.prinoza.android.tveapps.core.remote.common

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider

import org.koin.core.component.KoinComponent

class IdentityHeaderProvider(
    private val deviceInfoProvider: DeviceInfoProvider,
    private val authRepository: SSORepository
) :
    KoinComponent {
    /**
     * Returns a new map on each call; with no valid user and isMergeRequest false it holds only
     * X-RDID.
     */
    fun provide(isMergeRequest: Boolean = false): Map<String, String> {
        val headers = hashMapOf<String, String>()
        val signature = authRepository
            .currentUser()
            ?.takeIf { validate(it) }
            ?.let { getSignatureHeader(it) }
        signature?.let { headers[it.first] = it.second }
        // the device header is sent when there is no valid signature, or always for merge requests
        if (signature == null || isMergeRequest) {
            headers["X-RDID"] = buildRDIDHeader(deviceInfoProvider.id)
        }
        return headers
    }

    companion object {
        internal fun getSignatureHeader(user: ProfileUser): Pair<String, String> {
            val signature = buildSignatureHeader(user)
            return Pair("X-Signature", signature)
        }

        internal fun buildSignatureHeader(user: ProfileUser): String {
            // e.g. uid u1, timestamp 100 and signature s give "AETN-SSA uid=u1;
            // signature_timestamp=100; signature=s;".
            return "AETN-SSA uid=${user.uid}; signature_timestamp=${user.signatureTimestamp}; signature=${user.signature};"
        }

        internal fun validate(user: ProfileUser) =
            !user.uid.isNullOrEmpty() && !user.signatureTimestamp.isNullOrEmpty() && !user.signature.isNullOrEmpty()

        internal fun buildRDIDHeader(deviceId: String) = "AETN uuid=$deviceId; type=rida;"
    }
}
