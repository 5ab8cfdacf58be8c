package com.prinoza.android.tveapps.core.remote.player.urlextractor

/**
 * URL parts of the requests that carry the device header besides the profile signature.
 */
object ApiUrl {
    const val URL_EXTRACTOR = "format=redirect"
    const val EVENT_INTERACTION_JSON = "interactions/json"
    const val EVENT_INTERACTION_FORM = "interactions/form"
    const val NOW_SHOWING_PICTURE = "nowshowing/picture"
}
