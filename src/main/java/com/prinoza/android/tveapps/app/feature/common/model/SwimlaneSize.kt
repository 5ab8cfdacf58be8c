/*
 * Lists three swimlane sizes, with integer values from 0 to 2.
 */
package com.prinoza.android.tveapps.app.feature.common.model

enum class SwimlaneSize(val value: Int) {
    SMALL(0),
    MEDIUM(1),
    LARGE(2),
}
