/*
 * Asks VideoRepository whether the item with this id is in My List, passing the program type's
 * type value along with it.
 */
package com.prinoza.android.tveapps.core.domain.usecase.video

import com.prinoza.android.tveapps.core.data.repository.video.VideoRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import graphql.core.model.ProgramType

class ExistInMyListUseCase(
    private val videoRepository: VideoRepository
) : UseCase<ExistInMyListUseCase.Params, Boolean>() {

    data class Params(val id: String, val programType: ProgramType)

    override suspend fun run(params: Params): Boolean = videoRepository.existInMyList(params.id, params.programType.type)
}
