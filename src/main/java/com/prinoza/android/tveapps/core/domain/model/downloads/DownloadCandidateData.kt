package com.prinoza.android.tveapps.core.domain.model.downloads

/**
 * What a screen knows of a video it asks to download.
 */
data class DownloadCandidateData(val title: String, val previewUrl: String)
