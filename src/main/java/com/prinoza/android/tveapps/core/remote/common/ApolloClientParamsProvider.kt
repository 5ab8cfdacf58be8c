/*
 * Builds the GraphQL client settings (server URL, client name, client version and log flag) from
 * build, platform and dev-option values. Every input is read once when a subclass is constructed
 * and kept in private fields, so provide() returns the values fixed at that moment. A later change
 * to the dev-options environment shows up only in a new instance.
 */
package com.prinoza.android.tveapps.core.remote.common

import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider

abstract class ApolloClientParamsProvider(
    buildProvider: BuildProvider,
    devOptionsRepository: DevOptionsRepository,
    platformProvider: PlatformProvider,
    environmentPrefix: String,
    private val showLogs: Boolean
) {

    /**
     * Resolved once at construction; a null environment from the repository falls back to the
     * prefix.
     */
    private val environment = let {
        // when dev options are available, the selected environment overrides the default prefix
        if (buildProvider.isDevOptionsNeeded()) {
            devOptionsRepository.getCurrentEnvironment() ?: environmentPrefix
        } else {
            environmentPrefix
        }
    }
    private val platform = mapToYogaName(platformProvider.getPlatform())
    private val brand = buildProvider.brand.id
    private val appType = buildProvider.appType
    private val versionName = buildProvider.versionName

    fun provide() = Params(
        serverUrl = "https://${environment}graphql.service.example/graphql?brand=${brand}&mode=live&platform=${platform}",
        clientName = "${platform}-native-${appType}",
        clientVersion = versionName,
        showLogs = showLogs
    )

    /**
     * This when is exhaustive, so a new Platform value fails compilation until it is mapped here.
     */
    private fun mapToYogaName(platform: Platform) =
        when (platform) {
            Platform.ANDROID -> "android"
            Platform.ANDROID_TV -> "androidtv"
            Platform.FIRE_TV -> "firetv"
        }

    data class Params(
        val serverUrl: String,
        val clientName: String,
        val clientVersion: String,
        val showLogs: Boolean
    )
}
