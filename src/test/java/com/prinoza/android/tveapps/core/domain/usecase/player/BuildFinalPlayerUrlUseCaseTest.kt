/*
 * Drives the playback URL chain against a StubBackend. The config repository is read over GraphQL
 * through a local Koin application. GetCDNDecisionUseCase picks a CDN, and
 * BuildFinalPlayerUrlUseCase adds that CDN's query parameters to the video's public URL and signs
 * it. The stub's base URL is stored under BackendOverrideInterceptor.PROPERTY, and that
 * interceptor sits on the OkHttp client used for the CDN and playlist calls. The test then
 * recomputes the signature itself to check its layout.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import android.app.Application
import android.net.Uri
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.cedexis.CdnDecisionRepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepositoryImpl
import com.prinoza.android.tveapps.core.domain.mapper.player.MrssMapper
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.SigningConfigProvider
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.VideoSignatureGenerator
import com.prinoza.android.tveapps.core.remote.common.BackendOverrideInterceptor
import com.prinoza.android.tveapps.core.remote.player.cdn.CdnDecisionApiFactory
import com.prinoza.android.tveapps.core.remote.player.urlextractor.PlaylistUrlExtractor
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootingLogManager
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import graphql.core.ApolloContext
import graphql.core.YogaService
import graphql.inject.graphQLModule
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.backend.StubBackend

/**
 * The play chain's URL steps against the stub backend: its CDN decision, then the video's public
 * URL with the CDN parameters, signed with the config's platform key, which the stub serves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuildFinalPlayerUrlUseCaseTest {
    private val stub = StubBackend(0)
    /**
     * JUnit builds a new instance for each test method, so every test starts its own stub and sets
     * the property before any client below is created.
     */
    private val base = stub.start().also { System.setProperty(BackendOverrideInterceptor.PROPERTY, it) }
    private val koin = koinApplication {
        modules(graphQLModule, module {
            // The GraphQL endpoint is the stub's /graphql path, so the YogaService that Koin
            // builds, and with it the config repository, is answered by the stub.
            single { ApolloContext(RuntimeEnvironment.getApplication(), "$base/graphql", "androidtv-native-tve", "test", false, null) }
        })
    }

    @After
    fun tearDown() {
        koin.close()
        stub.stop()
        // The property is JVM-wide, so it is cleared here rather than left pointing at a stopped
        // stub.
        System.clearProperty(BackendOverrideInterceptor.PROPERTY)
    }

    @Test
    fun `the public URL is signed with the config's key and served by the stub`() = runBlocking {
        val platform = object : PlatformProvider {
            override fun getPlatform() = Platform.ANDROID_TV
            override fun isDebugEnable() = false
            override fun isShowLogs() = false
            override fun getModel() = "test"
        }
        val config = ConfigRepositoryImpl(koin.koin.get<YogaService>(), platform)
        val client = OkHttpClient.Builder().addInterceptor(BackendOverrideInterceptor()).build()
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // Invoking the use case with Unit runs the CDN decision now, before the URL is built; its
        // result is cast to Success below.
        val cdn = GetCDNDecisionUseCase(config, CdnDecisionRepository(CdnDecisionApiFactory.create(client, moshi)))(Unit)
        val buildUrl = BuildFinalPlayerUrlUseCase(
            PlaylistUrlExtractor(client.newBuilder().followRedirects(false).build()),
            VideoSignatureGenerator(SigningConfigProvider(config)),
            config,
            MrssMapper(),
            // A free video asks no media token, so sign-in is never reached.
            NotSignedIn,
            TroubleshootingLogManager(),
        )
        val video = VideoDetails(id = "vs1e101", publicUrl = "$base/media/vs1e101/index.m3u8")

        // If the CDN decision came back as a Fail, this cast throws ClassCastException and the
        // test fails there.
        val cdnResponse = (cdn as DataResult.Success).data
        assertEquals("stub-primary", cdnResponse.cdns.first().name)
        val url = (buildUrl(BuildFinalPlayerUrlUseCase.Params(video.publicUrl!!, video, false, cdnResponse)) as DataResult.Success).data

        val uri = Uri.parse(url)
        // The CDN parameters must come straight after the public URL, assetTypes first and then
        // switch.
        assertTrue(url.startsWith("${video.publicUrl}?assetTypes=high_video_s3&switch=hls_high_fastly"))
        assertEquals("redirect", uri.getQueryParameter("format"))
        val sig = uri.getQueryParameter("sig")!!
        // The HMAC covers all of the URL text before the first &sig=.
        val signed = url.substringBefore("&sig=")
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec("stub-value".toByteArray(), "HmacSHA1")) }
        val hex = { bytes: ByteArray -> bytes.joinToString("") { "%02x".format(it) } }
        // The leading ten characters are taken as they are; the test checks only that the rest of
        // sig derives from them.
        val token = sig.take(10)
        // Expected layout: the token, then 40 hex digits from the 20-byte HMAC-SHA1 of token plus
        // signed text, then 16 hex digits for the 8 bytes of stub-key, 66 characters in all.
        assertEquals(token + hex(mac.doFinal((token + signed).toByteArray())) + hex("stub-key".toByteArray()), sig)
    }

    /**
     * Every member throws UnsupportedOperationException, so any auth call made while the URL is
     * built makes the test fail.
     */
    private object NotSignedIn : AuthRepository<User> {
        override suspend fun login(params: AuthRepository.LoginParams) = throw UnsupportedOperationException()
        override suspend fun logout() = throw UnsupportedOperationException()
        override suspend fun checkUserAuthState(params: AuthRepository.CheckAuthStateParams) = throw UnsupportedOperationException()
        override suspend fun getUserMetadata() = throw UnsupportedOperationException()
        override fun observeCurrentUser() = throw UnsupportedOperationException()
        override suspend fun getAuthenticationToken() = throw UnsupportedOperationException()
        override suspend fun getMediaToken(resourceId: String) = throw UnsupportedOperationException()
    }
}
