/*
 * TV platform variants, each paired with a lowercase string id.
 */
package com.prinoza.android.tveapps.provider

enum class Platforms(val id: String) {
    ANDROIDTV("androidtv"),
    FIRETV("firetv")
}
