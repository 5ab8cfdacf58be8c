/*
 * Open use case that looks up a promo for a network; its default run returns a Result with a null
 * item, so subclasses must override run to supply one.
 */
package com.prinoza.android.tveapps.core.domain.usecase.common

import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

open class GetPromoUseCase : UseCase<GetPromoUseCase.Params, GetPromoUseCase.Result>() {
    data class Params(
            val network: String
    )

    data class Result(
            val item: ListItem.Promo?
    )

    override suspend fun run(params: Params): Result = Result(null)
}
