/*
 * Shared base for use cases that turn Params, a video id and an optional playback position, into
 * nullable VideoDetails.
 */
package com.prinoza.android.tveapps.core.domain.usecase.player

import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.utils.model.Second

abstract class GetVideoDetailsUseCase : UseCase<GetVideoDetailsUseCase.Params, VideoDetails?>() {
    data class Params(val videoId: String, val progress: Second? = null)
}
