package com.prinoza.android.tveapps.core.data.repository.program

import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import graphql.core.YogaService
import graphql.core.model.Program

/**
 * Resolves the program a universal search or voice command URI points at.
 */
class ProgramRepository(private val programDetailService: YogaService) {

    suspend fun getProgramByUri(uri: String): Program =
        programDetailService.getProgramByUri(uri) ?: throw EmptyResponseException()
}
