/*
 * Lists the screens a matched deeplink can open, with UNDEFINED meaning none was recognised.
 */
package com.prinoza.android.tveapps.app.deeplink.matcher.svod

enum class DeeplinkDirectionType{
    PLAYER,
    SPECIAL,
    TOPIC,
    SERIES,
    EPISODE,
    MOVIE,
    UNDEFINED
}
