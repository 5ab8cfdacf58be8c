/*
 * Settings entries an analytics event can name; unlike the string-valued enums beside it, this one
 * carries no value, only constant names.
 */
package com.prinoza.android.tveapps.analytics.data

enum class AnalyticSettingItem {
    PROFILE,
    TV_PROVIDER,
    VOICE_CONTROL,
    PRIVACY_NOTICE,
    TERMS_OF_USE,
    SUPPORT,
    LEGAL,
    PRIVACY_CHOICES,
    ACCESSIBILITY,
    AD_CHOICES,
    NIELSEN,
    ACKNOWLEDGEMENTS,
    DEV_OPTIONS,
    ALWAYS_USE_DOWNLOAD_VERSION,
    CONTACT_US,
    DOWNLOAD_OPTIONS,
    DOWNLOAD_VIDEO_OVER_WIFI,
    STREAM_VIDEO_OVER_WIFI,
    PRIVACY_MANAGER,
    CAPTIONS,
    TROUBLESHOOTING
}
