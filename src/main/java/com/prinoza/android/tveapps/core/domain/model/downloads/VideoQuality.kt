/*
 * Lists three video quality levels, declared from LOW to HIGH.
 */
package com.prinoza.android.tveapps.core.domain.model.downloads

enum class VideoQuality {
    LOW,
    MEDIUM,
    HIGH
}
