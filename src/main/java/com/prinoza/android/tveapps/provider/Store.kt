/*
 * App store variants, each paired with a lowercase string id.
 */
package com.prinoza.android.tveapps.provider

enum class Store(val id: String) {
    GOOGLE("google"),
    AMAZON("amazon")
}
