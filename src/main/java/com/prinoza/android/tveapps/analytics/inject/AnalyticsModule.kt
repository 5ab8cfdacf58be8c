/*
 * Registers the analytics dependencies in a Koin module: one shared AnalyticsManager, plus a
 * factory for each vendor client that is bound to its interface so callers can ask for the
 * interface type.
 */
package com.prinoza.android.tveapps.analytics.inject

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.adobe.AdobeApi
import com.prinoza.android.tveapps.analytics.adobe.AdobeApiImpl
import com.prinoza.android.tveapps.analytics.amplitude.AmplitudeApi
import com.prinoza.android.tveapps.analytics.amplitude.AmplitudeApiImpl
import com.prinoza.android.tveapps.analytics.comscore.ComscoreClient
import com.prinoza.android.tveapps.analytics.comscore.ComscoreClientImpl
import com.prinoza.android.tveapps.analytics.heartbeat.HeartbeatClient
import com.prinoza.android.tveapps.analytics.heartbeat.HeartbeatClientImpl
import com.prinoza.android.tveapps.analytics.iterable.IterableAnalyticClient
import com.prinoza.android.tveapps.analytics.iterable.IterableAnalyticClientImpl
import com.prinoza.android.tveapps.analytics.mediamelon.MediaMelonAnalyticClient
import com.prinoza.android.tveapps.analytics.mediamelon.MediaMelonAnalyticClientImpl
import com.prinoza.android.tveapps.analytics.nielsen.NielsenClient
import com.prinoza.android.tveapps.analytics.nielsen.NielsenClientImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val analyticsModule = module {
  // Kept as single so every caller shares one AnalyticsManager. Its context must be resolvable
  // from the Koin graph, or setting up Branch throws.
  single<AnalyticsManager> { AnalyticsManager() }
  // factoryOf builds a new instance on every resolution and fills each constructor parameter from
  // the graph, so every dependency an Impl takes must also be declared in a loaded module.
  factoryOf(::AmplitudeApiImpl) bind AmplitudeApi::class

  factoryOf(::NielsenClientImpl) bind NielsenClient::class

  // Because these are factories, two callers resolving the same interface get separate client
  // objects.
  factoryOf(::MediaMelonAnalyticClientImpl) bind MediaMelonAnalyticClient::class
  factoryOf(::ComscoreClientImpl) bind ComscoreClient::class
  factoryOf(::HeartbeatClientImpl) bind HeartbeatClient::class

  factoryOf(::AdobeApiImpl) bind AdobeApi::class

  // bind adds the interface as a second lookup type, so this client resolves by either
  // IterableAnalyticClient or IterableAnalyticClientImpl.
  factoryOf(::IterableAnalyticClientImpl) bind IterableAnalyticClient::class
}
