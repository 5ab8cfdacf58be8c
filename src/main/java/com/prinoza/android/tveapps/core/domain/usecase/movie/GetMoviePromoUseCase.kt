/*
 * Chooses a promo by network name. Lifetime yields a fixed promo with an image, website and app
 * package. LMN and any other network yield a Result holding null.
 */
package com.prinoza.android.tveapps.core.domain.usecase.movie

import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.usecase.common.GetPromoUseCase

class GetMoviePromoUseCase : GetPromoUseCase() {

    override suspend fun run(params: Params) = Result(
        when (params.network) {
            GetAllTveMoviesUseCase.NETWORK_LIFETIME -> ListItem.Promo(
                image = "https://cdn.streaming.example/sites/5/2022/07/lmc-promo.png",
                webSite = "https://www.movieclub.example/",
                appPackage = "com.brarelix.svod.lmc"
            )

            GetAllTveMoviesUseCase.NETWORK_LMN -> null
            else -> null
        }
    )
}
