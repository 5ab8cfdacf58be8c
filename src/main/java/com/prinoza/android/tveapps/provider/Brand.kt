/*
 * Lists brands with lowercase string ids; fromId throws NoSuchElementException when no brand
 * matches.
 */
package com.prinoza.android.tveapps.provider

enum class Brand(val id: String) {
    AETV("aetv"),
    FYI("fyi"),
    HISTORY("history"),
    LIFETIME("lifetime"),
    CRIMECENTRAL("crimecentral"),
    LMC("lmc"),
    HISTORYVAULT("historyvault");

    companion object {
        fun fromId(string: String): Brand = values().first { it.id == string }
    }
}
