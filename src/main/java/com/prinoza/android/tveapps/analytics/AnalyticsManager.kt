/*
 * Builds a set of analytics back ends from parameter objects and then sends events, playback
 * progress and user property updates out to all of them. setup first runs the Adobe and Iterable
 * common configurators that accept the given params. It then creates at most one analytic per
 * params type, resolving its client through Koin. The send methods walk the shared list in
 * insertion order. sendEvent, updateProgress and updateAdProgress log and swallow each analytic's
 * exception so one failing back end does not stop the rest, while updateUserProperty does not
 * catch. Before setup runs, every send walks an empty list and does nothing.
 */
package com.prinoza.android.tveapps.analytics

import android.content.Context
import com.prinoza.android.tveapps.analytics.adobe.AdobeApi
import com.prinoza.android.tveapps.analytics.adobe.AdobeCommonConfigurator
import com.prinoza.android.tveapps.analytics.adobe.SVODAdobeAnalytic
import com.prinoza.android.tveapps.analytics.adobe.TVEAdobeAnalytic
import com.prinoza.android.tveapps.analytics.amplitude.AmplitudeAnalytic
import com.prinoza.android.tveapps.analytics.amplitude.AmplitudeApi
import com.prinoza.android.tveapps.analytics.amplitude.SvodAmplitudeAnalytic
import com.prinoza.android.tveapps.analytics.branch.BranchAnalytic
import com.prinoza.android.tveapps.analytics.branch.BranchAnalyticClientImpl
import com.prinoza.android.tveapps.analytics.comscore.ComscoreAnalytic
import com.prinoza.android.tveapps.analytics.comscore.ComscoreClient
import com.prinoza.android.tveapps.analytics.data.AdobeCommonConfiguratorParams
import com.prinoza.android.tveapps.analytics.data.AmplitudeParams
import com.prinoza.android.tveapps.analytics.data.AnalyticCommonConfiguratorParams
import com.prinoza.android.tveapps.analytics.data.AnalyticParams
import com.prinoza.android.tveapps.analytics.data.BranchParams
import com.prinoza.android.tveapps.analytics.data.ComscoreParams
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.IterableConfiguratorParams
import com.prinoza.android.tveapps.analytics.data.IterableParams
import com.prinoza.android.tveapps.analytics.data.MediaMelonParams
import com.prinoza.android.tveapps.analytics.data.NielsenParams
import com.prinoza.android.tveapps.analytics.data.SVODAdobeParams
import com.prinoza.android.tveapps.analytics.data.SvodAmplitudeParams
import com.prinoza.android.tveapps.analytics.data.SvodHeartbeatParams
import com.prinoza.android.tveapps.analytics.data.TVEAdobeParams
import com.prinoza.android.tveapps.analytics.data.TveHeartbeatParams
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.analytics.heartbeat.HeartbeatClient
import com.prinoza.android.tveapps.analytics.heartbeat.SvodHeartbeatAnalytic
import com.prinoza.android.tveapps.analytics.heartbeat.TveHeartbeatAnalytic
import com.prinoza.android.tveapps.analytics.iterable.IterableAnalytic
import com.prinoza.android.tveapps.analytics.iterable.IterableAnalyticClient
import com.prinoza.android.tveapps.analytics.iterable.IterableConfigurator
import com.prinoza.android.tveapps.analytics.mediamelon.MediaMelonAnalytic
import com.prinoza.android.tveapps.analytics.mediamelon.MediaMelonAnalyticClient
import com.prinoza.android.tveapps.analytics.nielsen.NielsenAnalytic
import com.prinoza.android.tveapps.analytics.nielsen.NielsenClient
import com.prinoza.android.tveapps.provider.TimeProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Manages and orchestrates multiple analytics.
 */
class AnalyticsManager : KoinComponent {

    /**
     * Holds at most one analytic per analytic class, because setup skips params whose analytic
     * class is already present. Order of adding is the order events are delivered.
     * Setup runs on another thread than the sends, so each send goes over a snapshot.
     */
    private val analytics = CopyOnWriteArrayList<Analytic<*>>()

    /**
     * Calling setup again only adds analytics for params types not yet present, and existing
     * analytics are never replaced or removed. Duplicates in one call are skipped too, because the
     * check sees analytics added earlier in the same loop. Example: for [AmplitudeParams a,
     * AmplitudeParams b], only an analytic for a is created.
     */
    fun setup(
        params: List<AnalyticParams>,
        configuratorParams: List<AnalyticCommonConfiguratorParams>? = null
    ) {
        // Configurators run before any analytic is created. A null configuratorParams skips this
        // step, and a configurator params of any other type maps to null and is ignored.
        configuratorParams?.forEach { paramsItem ->
            var commonConfigurator =
                when (paramsItem) {
                    is AdobeCommonConfiguratorParams -> AdobeCommonConfigurator(paramsItem)
                    is IterableConfiguratorParams -> IterableConfigurator(paramsItem)
                    else -> null
                }
            // takeIf drops the configurator when hasCompatibleAnalytics(params) returns false, so
            // configure() is only called on those that accept this params list.
            commonConfigurator = commonConfigurator?.takeIf {
                it.hasCompatibleAnalytics(params)
            }
            commonConfigurator?.configure()
        }
        params.forEach { paramItem ->
            if (!analytics.containsAnalyticWithParams(paramItem)) {
                // The when takes its first matching branch, so a params object matching more than
                // one listed type gets the analytic of the earlier branch.
                // containsAnalyticWithParams checks in the same order.
                val analytic =
                    when (paramItem) {
                        is TveHeartbeatParams -> {
                            // parametersOf hands this params object to the Koin definition of the
                            // client, so each client is resolved with the settings of its own
                            // analytic.
                            get<HeartbeatClient> { parametersOf(paramItem) }.let { client ->
                                TveHeartbeatAnalytic(paramItem, client)
                            }
                        }
                        is SvodHeartbeatParams -> {
                            get<HeartbeatClient> { parametersOf(paramItem) }.let { client ->
                                SvodHeartbeatAnalytic(paramItem, client)
                            }
                        }
                        is SvodAmplitudeParams -> {
                            SvodAmplitudeAnalytic(
                                paramItem,
                                get<AmplitudeApi> { parametersOf(paramItem) }
                            )
                        }
                        is AmplitudeParams -> {
                            AmplitudeAnalytic(
                                paramItem,
                                get<AmplitudeApi> { parametersOf(paramItem) }
                            )
                        }
                        is ComscoreParams -> {
                            get<ComscoreClient> { parametersOf(paramItem) }.let { client ->
                                ComscoreAnalytic(paramItem, client)
                            }
                        }
                        is NielsenParams -> {
                            // Nielsen is the only analytic here that also takes a TimeProvider,
                            // resolved from Koin without parameters.
                            NielsenAnalytic(
                                paramItem,
                                get<NielsenClient> { parametersOf(paramItem) },
                                get<TimeProvider>()
                            )
                        }
                        is SVODAdobeParams -> {
                            SVODAdobeAnalytic(
                                paramItem,
                                get<AdobeApi> { parametersOf(paramItem) }
                            )
                        }
                        is TVEAdobeParams -> {
                            TVEAdobeAnalytic(
                                paramItem,
                                get<AdobeApi> { parametersOf(paramItem) }
                            )
                        }
                        is BranchParams -> {
                            // The Branch client is built here directly, with the Context taken
                            // from Koin, rather than resolved through Koin with parametersOf.
                            BranchAnalyticClientImpl(
                                get<Context>(),
                                paramItem
                            ).let { client ->
                                BranchAnalytic(paramItem, client)
                            }
                        }
                        is MediaMelonParams -> {
                            get<MediaMelonAnalyticClient> { parametersOf(paramItem) }.let { client ->
                                MediaMelonAnalytic(paramItem, client)
                            }
                        }
                        is IterableParams -> {
                            get<IterableAnalyticClient> { parametersOf(paramItem) }.let { client ->
                                IterableAnalytic(paramItem, client)
                            }
                        }
                        else -> null
                    }
                // Params types with no branch above give null and are dropped without logging.
                analytic?.let { analytics.add(it) }
            }
        }
    }

    /////////// Util methods
    private fun List<Analytic<*>>.containsAnalyticWithParams(params: AnalyticParams): Boolean =
        this.any {
            // Maps each params type to the analytic class it produces, and this mapping must
            // mirror the when in setup. A type missing here returns false, so setup would add
            // another analytic of that type on every call. Example: if an AmplitudeAnalytic is
            // held, AmplitudeParams gives true, while SvodAmplitudeParams gives true only if an
            // SvodAmplitudeAnalytic is held.
            when (params) {
                is TveHeartbeatParams -> it is TveHeartbeatAnalytic
                is SvodHeartbeatParams -> it is SvodHeartbeatAnalytic
                is SvodAmplitudeParams -> it is SvodAmplitudeAnalytic
                is AmplitudeParams -> it is AmplitudeAnalytic
                is ComscoreParams -> it is ComscoreAnalytic
                is NielsenParams -> it is NielsenAnalytic
                is SVODAdobeParams -> it is SVODAdobeAnalytic
                is TVEAdobeParams -> it is TVEAdobeAnalytic
                is BranchParams -> it is BranchAnalytic
                is MediaMelonParams -> it is MediaMelonAnalytic
                is IterableParams -> it is IterableAnalytic
                else -> false
            }
        }

    /**
     * Written as an expression body, so it returns forEach's Unit. Each analytic decides for
     * itself through canHandleEvent whether it takes the event.
     */
    fun sendEvent(event: Event) =
        analytics.forEach {
            // The try wraps canHandleEvent as well as sendEvent, so a throw from either is logged
            // and delivery moves on to the next analytic.
            try {
                if (it.canHandleEvent(event)) {
                    it.sendEvent(event)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

    /**
     * The position in seconds goes to every analytic without any canHandleEvent filter, and each
     * analytic handles or ignores it itself.
     */
    fun updateProgress(seconds: Long) {
        analytics.forEach {
            try {
                it.updateProgress(seconds)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Same fan-out as updateProgress, but for the ad playback position.
     */
    fun updateAdProgress(seconds: Long) {
        analytics.forEach {
            try {
                it.updateAdProgress(seconds)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * There is no try/catch here, so an exception from one analytic's updateProperty reaches the
     * caller and the analytics after it in the list are not updated.
     */
    fun <T> updateUserProperty(property: UserProperty<T>) {
        analytics.forEach {
            it.updateProperty(property)
        }
    }
}
