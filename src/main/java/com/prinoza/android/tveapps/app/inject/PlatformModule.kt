/*
 * Declares Koin bindings for the platform layer: a PlatformProvider built per request, and a
 * PolicyManager tied to a MainActivity scope.
 */
package com.prinoza.android.tveapps.app.inject

import android.app.Activity
import android.content.Context
import com.prinoza.android.tveapps.app.MainActivity
import com.prinoza.android.tveapps.app.utils.providers.CTVPlatformProvider
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyManager
import com.prinoza.android.tveapps.provider.PlatformProvider
import org.koin.core.error.DefinitionParameterException
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.ext.getFullName

val platformModule: Module =
    module {

        // A factory, so each request builds a new CTVPlatformProvider from the Koin-supplied
        // Context.
        factory<PlatformProvider> {
            CTVPlatformProvider(get<Context>())
        }

        scope<MainActivity> {
            // Lives as long as the MainActivity scope; callers must pass the Activity as a
            // parameter, or a DefinitionParameterException is thrown.
            scoped<PolicyManager> { params ->
                PolicyManager(
                    activity = params.getOrNull<Activity>() ?: throw DefinitionParameterException("No value found for type '${Activity::class.getFullName()}'"),
                    configRepository = get<ConfigRepository>(),
                    platformProvider = get<PlatformProvider>()
                )
            }
        }


    }
