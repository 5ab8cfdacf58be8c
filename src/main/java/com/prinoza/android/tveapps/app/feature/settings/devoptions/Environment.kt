/*
 * Lists the selectable environments, each with an optional key; REVERT has none.
 */
package com.prinoza.android.tveapps.app.feature.settings.devoptions

enum class Environment(val key: String? = null) {
    DEV("dev-"),
    QA("qa-"),
    PROD(""),
    REVERT(null)
}
