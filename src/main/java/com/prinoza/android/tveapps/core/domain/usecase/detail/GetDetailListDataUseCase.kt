/*
 * Builds the rows below a detail page from the you-may-like playlist result.
 */
package com.prinoza.android.tveapps.core.domain.usecase.detail

import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetYouMayLikePlaylistUseCase

/**
 * The lists under a detail page: the "you may also like" row for the page's content type.
 */
class GetDetailListDataUseCase(
    private val getYouMayLikePlaylistUseCase: GetYouMayLikePlaylistUseCase,
) : UseCase<GetDetailListDataUseCase.Params, List<ListItem>>() {

    /**
     * The content type picks which you-may-like playlist is loaded.
     */
    data class Params(val contentType: ContentType)

    /**
     * A Success becomes a one-item list; a Fail rethrows its throwable, so the failure reaches
     * this use case's caller instead of an empty list.
     */
    override suspend fun run(params: Params): List<ListItem> =
        when (val result = getYouMayLikePlaylistUseCase(GetYouMayLikePlaylistUseCase.Params(params.contentType))) {
            is DataResult.Success -> listOf(result.data)
            is DataResult.Fail -> throw result.throwable
        }
}
