/*
 * Identifies the app variant, each with a lowercase string id.
 */
package com.prinoza.android.tveapps.provider

enum class AppType(val id: String) {
    SVOD("svod"),
    TVE("tve")
}
