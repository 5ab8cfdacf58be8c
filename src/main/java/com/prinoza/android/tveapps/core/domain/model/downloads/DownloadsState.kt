package com.prinoza.android.tveapps.core.domain.model.downloads

/**
 * The download engine's checks, read together after each change.
 */
data class DownloadsState(
    val isDiskSpaceOk: Boolean,
    val isNetworkStatusOk: Boolean,
    val isCellularDataQuotaOk: Boolean,
    val isPowerStatusOk: Boolean,
    val isDownloadLimitOk: Boolean,
    val isDiskPermissionOK: Boolean
) {
    fun isDiskAndNetworkOk(): Boolean = isDiskSpaceOk && isNetworkStatusOk
}
