/*
 * Builds the signed playback URL for a video and resolves it through the playlist extractor. run
 * first derives an initial URL from the request's "originpath" parameter and adds CDN "assetTypes"
 * and "switch" parameters. It uses the first CDN entry's custom values, or fixed fallback values
 * on the video's public URL when there is no initial URL or CDN handling throws. For a video
 * behind a wall it then fetches a media token. It appends manifest, format, auth and restriction
 * parameters, signs that exact URL, and adds the signature last.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import android.net.Uri

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.mapper.player.MrssMapper
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.signing.VideoSignatureGenerator
import com.prinoza.android.tveapps.core.remote.player.cdn.CdnResponse
import com.prinoza.android.tveapps.core.remote.player.urlextractor.PlaylistUrlExtractor
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootParams
import com.prinoza.android.tveapps.core.troubleshooting.TroubleshootingLogManager

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import timber.log.Timber

class BuildFinalPlayerUrlUseCase(
        private val playlistUrlExtractor: PlaylistUrlExtractor,
        private val videoSignatureGenerator: VideoSignatureGenerator,
        private val configRepository: ConfigRepository,
        private val mrssMapper: MrssMapper,
        private val authRepository: AuthRepository<User>,
        private val troubleshootingManager: TroubleshootingLogManager
) : UseCase<BuildFinalPlayerUrlUseCase.Params, String>() {

    override suspend fun run(params: Params): String {
        val initialUrl = formatInitialUrl(params.url, params.video)
        val fallbackUrl = params.video.publicUrl.orEmpty()
        // The last argument is true only when formatInitialUrl returned "" because the request had
        // no "originpath"; the fallback then starts from publicUrl, which may itself be "".
        val videoUrl = getCdnUrlWithCdnParams(initialUrl, fallbackUrl, params.withAds, params.video.supportAudioDescription, params.cdnResponse, initialUrl.isEmpty())
        Timber.d("initial url - $initialUrl, cdnUrl - $videoUrl")

        val token = getToken(params.video)
        troubleshootingManager.logParams(TroubleshootParams.AuthZRequest(token))
        val videoUrlWithReqParams = appendSignatureQueryParameters(videoUrl, token, params.video.restrictionId)
        // A null from the extractor becomes a RuntimeException, so callers never receive an empty
        // or null URL.
        return playlistUrlExtractor.extractFrom(videoUrlWithReqParams)
                ?: throw RuntimeException("Video url is null").also { Timber.e("url extraction failed") }
    }

    /**
     * Videos not behind a wall skip the token request and get the "null" sentinel, which later
     * keeps "auth" out of the URL.
     */
    private suspend fun getToken(video: VideoDetails): String =
            if (!video.isBehindWall) UNDEFINED_TOKEN
            else mrssMapper(video).also { Timber.d("get token with mrssString - $it") }
                    .let { authRepository.getMediaToken(it) }

    internal suspend fun getCdnUrlWithCdnParams(
            videoPublicUrl: String,
            fallbackUrl: String,
            withAds: Boolean,
            vdsEnabled: Boolean,
            cdnResponse: CdnResponse,
            useFallbackUrl: Boolean
    ): String = if (useFallbackUrl) appendFallbackCdnQueryParams(fallbackUrl, vdsEnabled)
    else try {
        // Any throwable from config loading or from a missing "hls_high_switchval" lands in the
        // catch and falls back to the fixed parameters.
        appendCdnQueryParams(cdnResponse, videoPublicUrl, withAds, vdsEnabled)
    } catch (t: Throwable) {
        Timber.e(t)
        appendFallbackCdnQueryParams(fallbackUrl, vdsEnabled)
    }

    private suspend fun appendCdnQueryParams(cdnResponse: CdnResponse, videoPublicUrl: String, withAds: Boolean, isVdsEnabled: Boolean): String {
        // With no CDN entries the URL is returned unchanged, without "assetTypes" or "switch".
        val cdn = cdnResponse.cdns.firstOrNull() ?: return videoPublicUrl
        val config = configRepository.getConfig()
        val customParams = cdn.custom ?: emptyMap()
        // A missing config key is looked up as ""; if that yields nothing, "medium_video_s3" is
        // used.
        val assetTypesParam = customParams[config.vendor?.cdnDecision?.assetTypesKey.orEmpty()] ?: FALLBACK_ASSET_TYPE

        // With VDS on, the key depends on ads: "hls_dfpdai_switchval" with ads,
        // "hls_vds_switchval" without; with VDS off it comes from config.
        val switchKey = if (isVdsEnabled)
            if (withAds) "hls_dfpdai_switchval"
            else "hls_vds_switchval"
        else config.vendor?.cdnDecision?.switchKey.orEmpty()
        // getValue throws when neither key exists; the caller's catch turns that into the fallback
        // URL.
        val switchParam = customParams[switchKey] ?: customParams.getValue("hls_high_switchval")

        return buildUrlWithCdnParams(videoPublicUrl, assetTypesParam, switchParam)
    }

    private fun appendFallbackCdnQueryParams(videoPublicUrl: String, isVdsEnabled: Boolean): String {
        val assetTypesParam =  FALLBACK_URL_ASSET_TYPE_VALUE
        val switchParam = if (isVdsEnabled)
            FALLBACK_URL_VDS_SWITCH_VALUE
        else FALLBACK_URL_SWITCH_VALUE

        return buildUrlWithCdnParams(videoPublicUrl, assetTypesParam, switchParam)
    }

    private fun buildUrlWithCdnParams(videoPublicUrl: String, assetTypesParam: String, switchParam: String) =
            String.format("%s%s=%s&%s=%s", videoPublicUrl.addConnector(), ASSET_TYPES_QUERY_KEY, assetTypesParam, SWITCH_QUERY_KEY, switchParam)
                    .also { Timber.d("vide url >>> $it") }

    /**
     * Picks "&" when a query already exists, else "?", so the new parameters always join
     * correctly.
     */
    private fun String.addConnector() = if (this.contains("?")) "$this&" else "$this?"

    private fun appendSignatureQueryParameters(videoUrl: String, token: String, restriction: Int?): String {
        // Every "mbr=true" substring is removed from the URL text before it is parsed.
        val uriBuilder = videoUrl.replace("mbr=true", "")
                .let(Uri::parse)
                .buildUpon()
                .appendQueryParameter("manifest", "m3u")
                .appendQueryParameter("format", "redirect")

        val uriWithReqParams = if (token == UNDEFINED_TOKEN) uriBuilder
        else uriBuilder.appendQueryParameter("auth", token)
        // Uri.Builder.appendQueryParameter returns the same builder, so this restriction still
        // lands in uriWithReqParams and is covered by the signature.
        if (restriction != null)
            uriBuilder.appendQueryParameter("restriction", restriction.toString())
        val urlForSignature = uriWithReqParams.build().toString()
        // The signature is computed over the full URL, including auth and restriction. "sig" is
        // appended afterwards, so it is not part of the signed text.
        val sig = videoSignatureGenerator.generate(urlForSignature, true).also {
            troubleshootingManager.logParams(TroubleshootParams.SignatureRequest(it))
        }

        return urlForSignature.let(Uri::parse)
                .buildUpon()
                .appendQueryParameter("sig", sig)
                .build()
                .toString()
    }

    // Empty when the url has no "originpath"; otherwise the public url carrying it as "dfp_op"
    internal fun formatInitialUrl(url: String, video: VideoDetails): String {
        // If publicUrl is null or cannot be parsed, the request URL is returned as is, with no
        // "dfp_op" added.
        val originPath = url.toHttpUrlOrNull()?.queryParameter("originpath")
        if (originPath.isNullOrEmpty()) return ""
        return video.publicUrl?.toHttpUrlOrNull()
                ?.newBuilder()
                ?.addEncodedQueryParameter("dfp_op", originPath)
                ?.build()?.toString() ?: url
    }

    class Params(
            val url: String,
            val video: VideoDetails,
            val withAds: Boolean,
            val cdnResponse: CdnResponse
    )

    companion object {
        private const val ASSET_TYPES_QUERY_KEY = "assetTypes"
        private const val SWITCH_QUERY_KEY = "switch"

        /**
         * Compared by string value in appendSignatureQueryParameters, so a real token equal to
         * "null" would also be left out.
         */
        private const val UNDEFINED_TOKEN = "null"
        private const val FALLBACK_ASSET_TYPE = "medium_video_s3"
        private const val FALLBACK_URL_ASSET_TYPE_VALUE = "high_video_s3"
        private const val FALLBACK_URL_SWITCH_VALUE = "hls_high_fastly"
        private const val FALLBACK_URL_VDS_SWITCH_VALUE = "hls_vds_fastly"
    }
}
