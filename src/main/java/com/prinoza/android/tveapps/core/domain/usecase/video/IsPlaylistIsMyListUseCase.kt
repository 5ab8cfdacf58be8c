package com.prinoza.android.tveapps.core.domain.usecase.video

import com.prinoza.android.tveapps.core.R
import com.prinoza.android.tveapps.core.domain.usecase.CommonUseCase
import com.prinoza.android.tveapps.provider.ResProvider

/**
 * Whether the player was opened from the My List row.
 */
class IsPlaylistIsMyListUseCase(
    private val resProvider: ResProvider
) : CommonUseCase<String?, Boolean>() {
    override fun run(params: String?): Boolean = params == resProvider.getString(R.string.my_list)
}
