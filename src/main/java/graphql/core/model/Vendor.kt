/*
 * Gathers each vendor's settings block into one object parsed from JSON with Moshi. Every property
 * is nullable and defaults to null, so JSON that leaves out any vendor still parses, and callers
 * must null-check a block before using it.
 */
package graphql.core.model

import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter uses the property names as JSON keys, for example "livetv" and
 * "thePlatform". The constructor defaults fill in any keys that are absent.
 */
@JsonClass(generateAdapter = true)
data class Vendor(
        val iterable: Iterable? = null,
        val googleCast: GoogleCast? = null,
        val amplitude: Amplitude? = null,
        val adobeHeartbeat: AdobeHeartbeat? = null,
        val adobeOmniture: AdobeOmniture? = null,
        val adobePass: AdobePass? = null,
        val newsletters: Newsletters? = null,
        val livetv: VendorLiveTv? = null,
        val thePlatform: ThePlatform? = null,
        val comscore: Comscore? = null,
        val cdnDecision: CdnDecision? = null,
        val ssa: SSA? = null,
        val freewheel: Freewheel? = null,
        val pulse: Pulse? = null,
        val dfp: DFP? = null,
        val zendesk: Zendesk? = null,
        val mediaMelon: MediaMelon? = null,
        val amazonA9: AmazonA9? = null,
        val nielsen: NielsenAnalytics? = null,
        val entitlements: Entitlements? = null,
        val penthera: Penthera? = null,
        val vds: VDS? = null,
        val sourcepoint: SourcePoint? = null,
        val loggly: Loggly? = null
)
