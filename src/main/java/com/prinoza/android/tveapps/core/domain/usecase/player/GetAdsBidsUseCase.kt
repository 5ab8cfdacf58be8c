package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.common.safeData
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.mvpd.MVPDRepository
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.remote.player.cdn.CdnResponse
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import kotlinx.coroutines.flow.first
import renleVia.RenleViaParams
import renleVia.RenleViaService

/**
 * The ad tag parameters of a video's ad stream request: the player size, the advertising id, the
 * privacy string, the viewer's TV provider and the chosen CDN, plus, on Fire TV, the header bids
 * for the video. A key without a value is left out.
 */
class GetAdsBidsUseCase(
    private val renleViaService: RenleViaService,
    private val platformProvider: PlatformProvider,
    private val configRepository: ConfigRepository,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val authRepository: AuthRepository<User>,
    @Suppress("UNUSED_PARAMETER") mvpdRepository: MVPDRepository,
    private val policyRepository: PolicyRepository
) : UseCase<GetAdsBidsUseCase.Params, Map<String, String>>() {

    /**
     * campaignId is the app id the bid request names.
     */
    data class Params(
        val videoId: String,
        val width: Int,
        val height: Int,
        val videoDetails: VideoDetails,
        val cdnResponse: CdnResponse,
        val campaignId: String
    )

    override suspend fun run(params: Params): Map<String, String> {
        val privacy = policyRepository.getUspPrivacy().first()
        val advertisingId = deviceInfoProvider.getAdvertisingId()
        val provider = authRepository.observeCurrentUser().first().safeData as? AdobeUser
        val isFireTv = platformProvider.platform == Platform.FIRE_TV
        val tags = mapOf(
            "sz" to "${params.width}x${params.height}",
            "rdid" to advertisingId,
            "idtype" to advertisingId?.let { if (isFireTv) "afai" else "adid" },
            "is_lat" to if (advertisingId == null) "1" else "0",
            "us_privacy" to privacy,
            "mvpd" to provider?.providerId,
            "cdn" to params.cdnResponse.cdns.firstOrNull()?.name
        ).filterValues { !it.isNullOrEmpty() }.mapValues { it.value.orEmpty() }
        return if (isFireTv) tags + fetchBids(params, privacy) else tags
    }

    /**
     * The bids need the A9 app key of the config; without it there are none.
     */
    private suspend fun fetchBids(params: Params, privacy: String?): Map<String, String> {
        val appKey = configRepository.getConfig().vendor?.amazonA9?.appKey ?: return emptyMap()
        val video = params.videoDetails
        return renleViaService.fetchBids(
            RenleViaParams(
                adId = appKey,
                apsAppId = params.campaignId,
                contentId = params.videoId,
                contentRating = video.rating,
                genres = video.amazonA9Genres,
                durationInSeconds = video.duration.value,
                channel = video.network,
                ccpa = privacy
            ),
            platformProvider.isDebugEnable
        )
    }
}
