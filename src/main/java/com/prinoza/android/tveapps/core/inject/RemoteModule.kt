package com.prinoza.android.tveapps.core.inject

import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AccessEnablerParamsProvider
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.remote.common.ApolloClientParamsProvider
import com.prinoza.android.tveapps.core.remote.common.IdentityHeaderProvider
import com.prinoza.android.tveapps.core.remote.entitlements.EntitlementsRetrofitFactory
import com.prinoza.android.tveapps.core.remote.entitlements.EntitlementsRetrofitService
import com.prinoza.android.tveapps.core.remote.mvpd.AdobeApi
import com.prinoza.android.tveapps.core.remote.mvpd.MVPDAuthInterceptor
import com.prinoza.android.tveapps.core.remote.newsletter.FeedsAPI
import com.prinoza.android.tveapps.core.remote.newsletter.FeedsRetrofitFactory
import com.prinoza.android.tveapps.core.remote.newsletter.SubscriptionAPI
import com.prinoza.android.tveapps.core.remote.newsletter.SubscriptionRetrofitFactory
import com.prinoza.android.tveapps.core.remote.player.cdn.CdnDecisionApiFactory
import com.prinoza.android.tveapps.core.remote.player.concurrency.ConcurrencyMonitoringApiFactory
import com.prinoza.android.tveapps.core.remote.player.urlextractor.PlaylistUrlExtractor
import com.prinoza.android.tveapps.core.remote.player.urlextractor.SignatureHeaderInterceptor
import com.prinoza.android.tveapps.core.remote.pulse.PulseApiService
import com.prinoza.android.tveapps.core.remote.sso.SSAApi
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import graphql.core.ApolloContext
import graphql.core.model.Config
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.factoryOf
import org.koin.core.scope.Scope
import org.koin.dsl.module
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import com.prinoza.android.tveapps.core.remote.common.BackendOverrideInterceptor

/**
 * The REST services. Base URLs come from the config's vendor sections (read when a service is
 * first asked for, after the splash loaded the config) or from the service factories.
 */
val remoteModule = module {
    single<Moshi> { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

    factoryOf(::IdentityHeaderProvider)

    // The GraphQL client YogaService (graphQLModule) runs its queries through; the viewer's
    // queries are signed with the identity headers.
    single {
        val params = get<ApolloClientParamsProvider>().provide()
        val context = androidContext()
        ApolloContext(context, params.serverUrl, params.clientName, params.clientVersion, params.showLogs, context.cacheDir.path) {
            get<IdentityHeaderProvider>().provide()
        }
    }

    // Requests carry the profile signature or the device header.
    single<OkHttpClient> {
        OkHttpClient.Builder()
            .addInterceptor(BackendOverrideInterceptor())
            .addInterceptor(SignatureHeaderInterceptor(get()))
            .build()
    }

    single<EntitlementsRetrofitService> {
        EntitlementsRetrofitFactory.create(get(), get(), MoshiConverterFactory.create(get()))
            .create(EntitlementsRetrofitService::class.java)
    }

    single<FeedsAPI> {
        FeedsRetrofitFactory.create(get(), isShowLogs(), get<BuildProvider>().brand.id, MoshiConverterFactory.create(get()))
            .create(FeedsAPI::class.java)
    }

    single<SubscriptionAPI> {
        SubscriptionRetrofitFactory.create(get(), isShowLogs(), get<BuildProvider>().brand.id, MoshiConverterFactory.create(get()))
            .create(SubscriptionAPI::class.java)
    }

    // Adobe Pass requests are signed with the requestor's keys.
    single<AdobeApi> {
        val client = OkHttpClient.Builder().addInterceptor(MVPDAuthInterceptor(get())).build()
            .newBuilder().addInterceptor(BackendOverrideInterceptor()).build()
        retrofit(get<AccessEnablerParamsProvider>().provide().mvpdUrl.orEmpty(), client).create(AdobeApi::class.java)
    }

    single { CdnDecisionApiFactory.create(get(), get()) }

    single { ConcurrencyMonitoringApiFactory.create(get(), get(), isShowLogs()) }

    // Redirects are not followed: the playlist URL is the redirect's Location.
    factory { PlaylistUrlExtractor(get<OkHttpClient>().newBuilder().followRedirects(false).build()) }

    single<PulseApiService> { retrofit(config().vendor?.pulse?.url.orEmpty()).create(PulseApiService::class.java) }

    // Each SSA call names its full URL from the config, so the base is a formality; reading the
    // config here, or signing with the identity headers, would need this very service.
    single<SSAApi> {
        val client = OkHttpClient.Builder().addInterceptor(BackendOverrideInterceptor()).build()
        val base = get<ApolloClientParamsProvider>().provide().serverUrl.toHttpUrl().newBuilder().encodedPath("/").query(null)
        retrofit(base.build().toString(), client).create(SSAApi::class.java)
    }
}

private fun Scope.isShowLogs() = get<PlatformProvider>().isShowLogs

private fun Scope.config(): Config = runBlocking { get<ConfigRepository>().getConfig() }

private fun Scope.retrofit(baseUrl: String, client: OkHttpClient = get()): Retrofit =
    Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(get()))
        .build()
