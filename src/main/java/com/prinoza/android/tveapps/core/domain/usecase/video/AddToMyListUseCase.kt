/*
 * Adds a program to the user's list through the video repository, clearing the whole index cache
 * beforehand.
 */
package com.prinoza.android.tveapps.core.domain.usecase.video

import com.prinoza.android.tveapps.core.data.common.IndexCache
import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import graphql.core.model.ProgramType

class AddToMyListUseCase(private val videoRepository: VideoRepository, private val indexCache: IndexCache) : UseCase<AddToMyListUseCase.Params, Unit>() {

    override suspend fun run(params : Params){
        // Cleared before the repository call, so the cache is already empty even if the add then
        // fails.
        indexCache.clearAll()
        videoRepository.addToMyList(params.contentId, params.programType.type)
    }

    data class Params(val contentId : String, val programType: ProgramType)
}
