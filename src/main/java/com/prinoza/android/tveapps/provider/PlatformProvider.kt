/*
 * True only when the provider's platform is ANDROID_TV or FIRE_TV.
 */
package com.prinoza.android.tveapps.provider

val PlatformProvider.isTv get() = platform in Platform.TV_PLATFORMS
