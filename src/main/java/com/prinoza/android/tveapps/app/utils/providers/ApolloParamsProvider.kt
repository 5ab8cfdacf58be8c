/*
 * Builds the Apollo client parameters by forwarding the build, dev-options and platform providers
 * to ApolloClientParamsProvider, plus an empty string and the log flag from DevOptions.
 */
package com.prinoza.android.tveapps.app.utils.providers

import com.prinoza.android.tveapps.core.data.repository.settings.DevOptionsRepository
import com.prinoza.android.tveapps.core.remote.common.ApolloClientParamsProvider
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.PlatformProvider

/**
 * The base constructor takes its arguments in a different order from this class's parameters. The
 * log flag is read once, when the object is created.
 */
class ApolloParamsProvider(
    platformProvider: PlatformProvider,
    buildProvider: BuildProvider,
    devOptionsRepository: DevOptionsRepository
) : ApolloClientParamsProvider(buildProvider, devOptionsRepository, platformProvider, "", DevOptions.isLogEnable())
