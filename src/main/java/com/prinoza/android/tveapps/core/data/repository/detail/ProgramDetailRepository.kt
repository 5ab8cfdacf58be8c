/*
 * Fetches movie and special detail, and resolves a slug to its id, through YogaService. A null
 * answer is turned into EmptyResponseException, so each method either gives a value or throws.
 */
package com.prinoza.android.tveapps.core.data.repository.detail

import com.prinoza.android.tveapps.core.domain.exception.EmptyResponseException
import graphql.core.YogaService
import graphql.core.model.Movie
import graphql.core.model.Special

/**
 * Movie and special detail pages, by id or by the slug a deep link carries.
 */
class ProgramDetailRepository(private val programDetailService: YogaService) {

    /**
     * The exception carries no message; callers can tell a missing movie only by its type.
     */
    suspend fun getMovie(id: String): Movie = programDetailService.getMovie(id) ?: throw EmptyResponseException()

    suspend fun getSpecial(id: String): Special = programDetailService.getSpecial(id) ?: throw EmptyResponseException()

    /**
     * Throws rather than giving null, so a deep link with an unknown slug fails here.
     */
    suspend fun getMovieIdBySlug(slug: String): String =
        programDetailService.getMovieIDBySlug(slug) ?: throw EmptyResponseException()

    suspend fun getSpecialIdBySlug(slug: String): String =
        programDetailService.getSpecialIDBySlug(slug) ?: throw EmptyResponseException()
}
