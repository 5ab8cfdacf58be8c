/*
 * Removes a program from the user's list through the video repository, clearing the whole index
 * cache beforehand.
 */
package com.prinoza.android.tveapps.core.domain.usecase.video

import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import graphql.core.model.ProgramType

class RemoveFromMyListUseCase(private val videoRepository: VideoRepository, private val indexCache: IndexCache) : UseCase<RemoveFromMyListUseCase.Params, Unit>() {

    override suspend fun run(params : Params){
        indexCache.clearAll()
        // Only the program type's type property is sent, together with the content id.
        videoRepository.removeFromMyList(params.contentId, params.programType.type)
    }

    data class Params(val contentId : String, val programType: ProgramType)
}
