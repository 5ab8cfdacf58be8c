/*
 * Builds the per-vendor analytics setup objects (Amplitude, Adobe, Adobe heartbeat, Comscore,
 * Nielsen, MediaMelon, Branch) that the analytics layer is configured with. Each builder reads the
 * remote config from ConfigRepository along with build, platform and device data. When a builder's
 * required vendor keys are absent it returns null, and the list methods silently drop that vendor.
 * The build flavor picks the set: SVOD builds get Amplitude, Adobe, heartbeat and MediaMelon
 * entries, and other builds also get Comscore and Nielsen. A profile-user flow started in the
 * constructor keeps the user id current for the SVOD Amplitude entry.
 */
package com.prinoza.android.tveapps.app.feature.common.analytics

import android.net.Uri

import com.prinoza.android.tveapps.analytics.data.AdobeCommonConfiguratorParams
import com.prinoza.android.tveapps.analytics.data.AdobeParams
import com.prinoza.android.tveapps.analytics.data.AmplitudeParams
import com.prinoza.android.tveapps.analytics.data.AnalyticParams
import com.prinoza.android.tveapps.analytics.data.BranchParams
import com.prinoza.android.tveapps.analytics.data.ComscoreParams
import com.prinoza.android.tveapps.analytics.data.EventNames
import com.prinoza.android.tveapps.analytics.data.MediaMelonParams
import com.prinoza.android.tveapps.analytics.data.NielsenParams
import com.prinoza.android.tveapps.analytics.data.SVODAdobeParams
import com.prinoza.android.tveapps.analytics.data.SvodAmplitudeParams
import com.prinoza.android.tveapps.analytics.data.SvodHeartbeatParams
import com.prinoza.android.tveapps.analytics.data.TVEAdobeParams
import com.prinoza.android.tveapps.analytics.data.TveHeartbeatParams
import com.prinoza.android.tveapps.app.utils.providers.DevOptions
import com.prinoza.android.tveapps.base.utils.extentions.toAnalyticsBrand
import com.prinoza.android.tveapps.base.utils.extentions.toAnalyticsPlatform
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.common.safeData
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentProfileUserUseCase
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider

import java.util.HashSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * No config copy is kept: every builder calls getConfig again, so results follow whatever the
 * repository returns at the moment of each call.
 */
class AnalyticsParamsProvider(
    private val configRepository: ConfigRepository,
    private val buildProvider: BuildProvider,
    private val platformProvider: PlatformProvider,
    private val deviceInfoProvider: DeviceInfoProvider,
    observeCurrentProfileUserUseCase: ObserveCurrentProfileUserUseCase
) {

    /**
     * Last user id seen from the profile flow. It is null until the first emission, and again
     * whenever an emitted state's data is not a ProfileUser. It is written from the IO scope and
     * read only by getSvodAmplitudeParams, so params built before the first emission carry no user
     * id.
     */
    private var userId: String? = null
    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        // Started once per instance. Each emission overwrites userId, so later emissions win and a
        // non-ProfileUser emission clears it.
        observeCurrentProfileUserUseCase(Unit)
            .onEach { state ->
                userId = (state.safeData as? ProfileUser)?.userId
            }
            .launchIn(scope)
    }

    /**
     * Entry point for the analytics setup list. The flavor flag alone selects the SVOD or TVE
     * vendor set, and the returned list holds only vendors whose required config was present.
     */
    suspend fun providerAnalyticsParams(): List<AnalyticParams> {
        return if (buildProvider.isSVODBuild) {
            getDefaultSvodAnalytics()
        } else {
            getDefaultTveAnalytics()
        }
    }

    /**
     * Always returns exactly one element, even when the Adobe config is incomplete; in that case
     * the element's adobeParams is null. The debug flag comes from DevOptions, not from
     * platformProvider.isShowLogs.
     */
    suspend fun provideConfiguratorParams(): List<AdobeCommonConfiguratorParams> {
        return listOf(
            AdobeCommonConfiguratorParams(
                isDebug = DevOptions.isLogEnable(),
                adobeParams = getAdobeParams(),
            ),
        )
    }

    private suspend fun getDefaultTveAnalytics(): List<AnalyticParams> {
        // The argument order here is the order of the returned list. Comscore never returns null,
        // so a TVE list always contains it even with no Comscore config, while the other five drop
        // out when their keys are missing.
        return listOfNotNull(
            getAmplitudeParams(),
            getTveHeartbeatParams(),
            getComscoreParams(),
            getNielsenParams(),
            getTVEAdobeParams(),
            getMediaMelonParams(
                playerName = when (platformProvider.getPlatform()) {
                    // Only Fire TV gets its own player name; Android and Android TV both report
                    // the androidtv name.
                    Platform.FIRE_TV -> "tve-firetv-exoplayer"
                    else -> "tve-androidtv-exoplayer"
                }
            ),
        )
    }

    private suspend fun getDefaultSvodAnalytics(): List<AnalyticParams> {
        // The SVOD set leaves out Comscore and Nielsen, and MediaMelon gets a fixed Fire TV player
        // name whatever the actual platform is.
        return listOfNotNull(
            getSvodAmplitudeParams(),
            getSvodAdobeParams(),
            getSvodHeartbeatParams(),
            getMediaMelonParams(playerName = "svod-firetv-exoplayer")
        )
    }

    /**
     * Requires only the Amplitude app id. The platform label comes from the local mapping below,
     * rather than from the toAnalyticsPlatform conversion used by the heartbeat and Adobe
     * builders.
     */
    private suspend fun getAmplitudeParams(): AmplitudeParams? {
        val appId = configRepository.getConfig().vendor?.amplitude?.appID ?: return null
        // The when has no else branch, so a new Platform value stops this from compiling until a
        // label is added; the same holds in the SVOD variant.
        val platform =
            when (platformProvider.getPlatform()) {
                Platform.FIRE_TV -> "Fire TV"
                Platform.ANDROID -> "Android"
                Platform.ANDROID_TV -> "Android TV"
            }

        // The TVE Amplitude event set includes ChapterStart, and no user id is passed, unlike the
        // SVOD variant.
        return AmplitudeParams(
            appId,
            platform,
            allowedEvents = hashSetOf(
                EventNames.OpenScreen, EventNames.TileSelect,
                EventNames.NavigationSelect, EventNames.Search,
                EventNames.AddToMyList, EventNames.RemoveFromMyList,
                EventNames.VideoSessionStart, EventNames.ChapterStart,
                EventNames.VideoEngagement
            ),
        )
    }

    /**
     * Uses the same config check and platform labels as getAmplitudeParams, plus the cached
     * userId. That id may still be null if the profile flow has not emitted yet.
     */
    private suspend fun getSvodAmplitudeParams(): SvodAmplitudeParams? {
        val appId = configRepository.getConfig().vendor?.amplitude?.appID ?: return null
        val platform =
            when (platformProvider.getPlatform()) {
                Platform.FIRE_TV -> "Fire TV"
                Platform.ANDROID -> "Android"
                Platform.ANDROID_TV -> "Android TV"
            }

        // The allowed events differ from TVE: TrialCTA is present and ChapterStart is not.
        return SvodAmplitudeParams(
            appId,
            platform,
            userId = userId,
            set = hashSetOf(
                EventNames.OpenScreen, EventNames.TileSelect,
                EventNames.NavigationSelect, EventNames.Search,
                EventNames.AddToMyList, EventNames.RemoveFromMyList,
                EventNames.VideoSessionStart,
                EventNames.VideoEngagement, EventNames.TrialCTA
            ),
        )
    }

    /**
     * Needs only the heartbeat tracking server; every other field comes from the build, platform
     * and device providers. The device id and a possibly null advertising id are passed unchanged.
     * The event set covers playback, buffering, bitrate, exit and ad pod and ad events.
     */
    private suspend fun getTveHeartbeatParams(): TveHeartbeatParams? {
        val trackingServer =
            configRepository.getConfig().vendor?.adobeHeartbeat?.trackingServer ?: return null
        return TveHeartbeatParams(
            platform = platformProvider.getPlatform().toAnalyticsPlatform(),
            brand = buildProvider.getBrand().toAnalyticsBrand(),
            appVersion = buildProvider.versionName,
            deviceId = deviceInfoProvider.id,
            advertisingId = deviceInfoProvider.getAdvertisingId(),
            trackingServer = trackingServer,
            debugVersion = buildProvider.versionCode,
            brandId = buildProvider.getBrand().id,
            applicationService = "AETvPlayerName",
            isDebug = platformProvider.isShowLogs,
            set = hashSetOf(
                EventNames.VideoSessionStart,
                EventNames.VideoComplete,
                EventNames.ChapterStart,
                EventNames.ChapterComplete,
                EventNames.BufferStart,
                EventNames.BufferComplete,
                EventNames.VideoPaused,
                EventNames.VideoResume,
                EventNames.BitrateChange,
                EventNames.PlayerExit,
                EventNames.AdPodStart,
                EventNames.AdPodEnd,
                EventNames.AdStarted,
                EventNames.AdComplete,
                EventNames.VoiceCommand
            ),
        )
    }

    /**
     * Has the same tracking-server requirement as the TVE builder, but differs in four ways. No
     * device id is passed, a missing advertising id becomes an empty string, the application
     * service name differs, and the event set adds VideoStart while leaving out all ad events.
     */
    private suspend fun getSvodHeartbeatParams(): SvodHeartbeatParams? {
        val trackingServer =
            configRepository.getConfig().vendor?.adobeHeartbeat?.trackingServer ?: return null
        return SvodHeartbeatParams(
            platform = platformProvider.getPlatform().toAnalyticsPlatform(),
            brand = buildProvider.getBrand().toAnalyticsBrand(),
            appVersion = buildProvider.versionName,
            advertisingId = deviceInfoProvider.getAdvertisingId() ?: "",
            trackingServer = trackingServer,
            debugVersion = buildProvider.versionCode,
            brandId = buildProvider.getBrand().id,
            applicationService = "AEPlayer",
            isDebug = platformProvider.isShowLogs,
            set = hashSetOf(
                EventNames.VideoSessionStart,
                EventNames.VideoComplete,
                EventNames.ChapterStart,
                EventNames.ChapterComplete,
                EventNames.BufferStart,
                EventNames.BufferComplete,
                EventNames.VideoPaused,
                EventNames.VideoStart,
                EventNames.VideoResume,
                EventNames.BitrateChange,
                EventNames.PlayerExit,
                EventNames.VoiceCommand
            ),
        )
    }

    /**
     * Unlike the other builders, this one never returns null. Any missing brand name, publisher id
     * or publisher secret becomes an empty string, and the config is fetched separately for each
     * of the three fields.
     */
    private suspend fun getComscoreParams(): ComscoreParams {
        return ComscoreParams(
            brand = configRepository.getConfig().brand?.brandName ?: "",
            publisherId = configRepository.getConfig().vendor?.comscore?.publisherId ?: "",
            publisherSecret = configRepository.getConfig().vendor?.comscore?.publisherSecret ?: "",
            allowedEvents = hashSetOf(
                EventNames.VideoSessionStart,
                EventNames.VideoPaused,
                EventNames.VideoResume,
                EventNames.VideoStart,
                EventNames.AdPodStart,
                EventNames.AdPodEnd,
                EventNames.PlayerExit
            )
        )
    }

    /**
     * A blank app id counts the same as a missing one, which is stricter than the other builders,
     * since they only check for null. The log level follows platformProvider.isShowLogs: DEBUG
     * when true, INFO otherwise.
     */
    private suspend fun getNielsenParams(): NielsenParams? {
        val appId = configRepository.getConfig().vendor?.nielsen?.appId
        if (appId.isNullOrBlank()) return null

        return NielsenParams(
            appId = appId,
            brandName = configRepository.getConfig().brand?.brandName ?: "",
            titleVersion = "dcr",
            logLevel = if (platformProvider.isShowLogs) "DEBUG" else "INFO",
            set = hashSetOf(
                EventNames.AdPodEnd,
                EventNames.AdPodStart,
                EventNames.AdStarted,
                EventNames.VideoComplete,
                EventNames.VideoPaused,
                EventNames.VideoResume,
                EventNames.VideoSessionStart
            )
        )
    }

    /**
     * Built on getAdobeParams, so it is null under the same conditions. The device id is read
     * again from deviceInfoProvider, and a null advertising id becomes an empty string. This
     * screen-load and navigation list replaces the base object's empty event set.
     */
    private suspend fun getSvodAdobeParams(): SVODAdobeParams? {
        val params = getAdobeParams() ?: return null
        return SVODAdobeParams(
            platform = params.platform,
            brand = params.brand,
            appVersion = params.appVersion,
            deviceId = deviceInfoProvider.id,
            advertisingId = deviceInfoProvider.getAdvertisingId() ?: "",
            marketingCloudOrgId = params.marketingCloudOrgId,
            reportSuite = params.reportSuite,
            trackingServer = params.trackingServer,
            isDebug = params.isDebug,
            set = hashSetOf(
                EventNames.HomeScreenLoad,
                EventNames.HomeNavigationSelect,
                EventNames.RoadblockScreenLoad,
                EventNames.DocumentariesScreenLoad,
                EventNames.DocumentariesNavigationSelect,
                EventNames.DocumentariesDetailScreenLoad,
                EventNames.DocumentariesAssetDetailScreenLoad,
                EventNames.SeriesScreenLoad,
                EventNames.SeriesNavigationSelect,
                EventNames.SeriesDetailScreenLoad,
                EventNames.EpisodeDetailScreenLoad,
                EventNames.MovieDetailScreenLoad,
                EventNames.AddToMyList,
                EventNames.RemoveFromMyList,
                EventNames.MoviesScreenLoad,
                EventNames.MoviesGenreSelect,
                EventNames.SearchItemSelect,
                EventNames.StartFreeTrialScreenLoad,
                EventNames.SignInScreenLoad,
                EventNames.SettingsScreenLoad,
                EventNames.SettingsSelectionLoad
            ),
        )
    }

    /**
     * Copies every base field unchanged, including a possibly null advertising id. The TVE list
     * then replaces the empty base event set and adds video, continue-watching, MVPD and SSO
     * sign-in events.
     */
    private suspend fun getTVEAdobeParams(): TVEAdobeParams? {
        val params = getAdobeParams() ?: return null
        return TVEAdobeParams(
            platform = params.platform,
            brand = params.brand,
            appVersion = params.appVersion,
            deviceId = params.deviceId,
            advertisingId = params.advertisingId,
            marketingCloudOrgId = params.marketingCloudOrgId,
            reportSuite = params.reportSuite,
            trackingServer = params.trackingServer,
            isDebug = params.isDebug,
            set = hashSetOf(
                EventNames.VideoStart,
                EventNames.ChapterStart,
                EventNames.HomeScreenLoad,
                EventNames.ContinueWatchingPresent,
                EventNames.ContinueWatchingClicked,
                EventNames.HomeNavigationSelect,
                EventNames.SeriesScreenLoad,
                EventNames.SeriesDetailScreenLoad,
                EventNames.SeriesDetailNavigationSelect,
                EventNames.MyListPresent,
                EventNames.AddToMyList,
                EventNames.RemoveFromMyList,
                EventNames.SearchScreenLoad,
                EventNames.SearchItemSelect,
                EventNames.MvpdSignInStart,
                EventNames.MvpdSignIn,
                EventNames.SsoSignIn,
                EventNames.SsoSignOut,
                EventNames.MoviesScreenLoad,
                EventNames.MovieDetailScreenLoad,
                EventNames.SettingsScreenLoad
            )
        )
    }

    /**
     * Shared Adobe base for provideConfiguratorParams and both flavor builders. A missing
     * marketing cloud org id, report suite or tracking server makes every Adobe entry null at
     * once. Its event set is empty, so the configurator entry carries no allowed events of its
     * own.
     */
    private suspend fun getAdobeParams(): AdobeParams? {
        val adobeOmniture = configRepository.getConfig().vendor?.adobeOmniture

        val marketingCloudOrgId = adobeOmniture?.marketingCloudOrgId ?: return null
        // The report suite is checked before the tracking server is parsed, so a missing suite
        // returns before Uri.parse runs.
        val reportSuite = adobeOmniture.reportSuite ?: return null
        // The configured tracking server may be a full URL; only its authority is used when present.
        val trackingServer =
            Uri.parse(adobeOmniture.trackingServer).authority ?: adobeOmniture.trackingServer
            ?: return null

        // trackingServer is now a host name. For example, a configured value with an https scheme,
        // a host and a path yields just the host, while a bare host has no scheme, so authority is
        // null and the raw string is kept.
        return AdobeParams(
            platform = platformProvider.getPlatform().toAnalyticsPlatform(),
            brand = buildProvider.getBrand().toAnalyticsBrand(),
            appVersion = buildProvider.versionName,
            deviceId = deviceInfoProvider.id,
            advertisingId = deviceInfoProvider.getAdvertisingId(),
            marketingCloudOrgId = marketingCloudOrgId,
            reportSuite = reportSuite,
            trackingServer = trackingServer,
            isDebug = DevOptions.isLogEnable(),
            set = HashSet(),
        )
    }

    /**
     * Not suspend and reads no config, so it can be called outside a coroutine. Both flavors use
     * the same scheme and debug flag; only the event set differs.
     */
    fun getBranchParams(): BranchParams {
        return if (buildProvider.isSVODBuild) {
            BranchParams(
                isDebug = DevOptions.isLogEnable(),
                scheme = "historyplus",
                set = hashSetOf(
                    EventNames.BranchInitSession,
                    EventNames.BranchOnNewIntent,
                ),
            )
        } else {
            // TVE builds also forward VideoSessionStart and ThreeVideoViews to Branch.
            BranchParams(
                isDebug = DevOptions.isLogEnable(),
                scheme = "historyplus",
                set = hashSetOf(
                    EventNames.BranchInitSession,
                    EventNames.BranchOnNewIntent,
                    EventNames.VideoSessionStart,
                    EventNames.ThreeVideoViews,
                ),
            )
        }
    }

    /**
     * Needs the mediaMelon block plus both customerId and domainName; if any of these is missing
     * it returns null. Values are passed positionally: customer id, domain name, the isShowLogs
     * flag, the player name, then the event set.
     */
    private suspend fun getMediaMelonParams(playerName: String): AnalyticParams? {
        val mediaMelon = configRepository.getConfig().vendor?.mediaMelon ?: return null
        val customerId: String = mediaMelon.customerId ?: return null
        val domainName: String = mediaMelon.domainName ?: return null
        return MediaMelonParams(
            customerId,
            domainName,
            platformProvider.isShowLogs,
            playerName,
            hashSetOf(
                EventNames.ExoPlayerInit,
                EventNames.ExoPlayerRelease,
                EventNames.VideoSessionStart,
                EventNames.StreamManagerReady,
                EventNames.AdsLoaderReady,
                EventNames.AdComplete
            ),
        )
    }
}
