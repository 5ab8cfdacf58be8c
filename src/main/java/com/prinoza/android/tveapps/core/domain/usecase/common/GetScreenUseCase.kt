/*
 * Abstract base that sets the input and output types for screen-loading use cases: Params holds an
 * id and a loadLMN flag, and Result holds the list items plus optional filter names and the
 * applied filter.
 */
package com.prinoza.android.tveapps.core.domain.usecase.common

import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

abstract class GetScreenUseCase : UseCase<GetScreenUseCase.Params, GetScreenUseCase.Result>() {
    data class Params(
        val id: String = "",
        val loadLMN: Boolean = true
    )

    data class Result(
        val items: List<ListItem>,
        val filters: List<String> = emptyList(),
        val appliedFilter: String? = null
    )
}
