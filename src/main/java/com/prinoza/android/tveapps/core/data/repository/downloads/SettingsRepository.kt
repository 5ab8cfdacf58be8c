package com.prinoza.android.tveapps.core.data.repository.downloads

import com.prinoza.android.tveapps.core.domain.model.downloads.VideoQuality
import kotlinx.coroutines.flow.Flow

/**
 * Playback settings: the video quality to download, whether cellular data may be used and whether
 * captions are on.
 */
interface SettingsRepository {
    fun observeVideoQuality(): Flow<VideoQuality>

    fun observeIsCellularDataEnable(): Flow<Boolean>

    fun observeIsCcEnabled(): Flow<Boolean>

    suspend fun setIsCcEnabled(isEnabled: Boolean)
}
