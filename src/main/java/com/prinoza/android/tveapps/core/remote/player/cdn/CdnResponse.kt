package com.prinoza.android.tveapps.core.remote.player.cdn

/**
 * CDNs in order of preference; each carries the stream query values under its custom keys.
 */
data class CdnResponse(val cdns: List<Cdn>) {
    data class Cdn(val name: String?, val custom: Map<String, String>?)
}
