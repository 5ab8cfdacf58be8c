/*
 * Lists the TV providers a user can sign in with.
 */
package com.prinoza.android.tveapps.core.domain.usecase.mvpd

import com.prinoza.android.tveapps.core.data.repository.mvpd.MVPDRepository
import com.prinoza.android.tveapps.core.domain.model.mvpd.MVPDProvider
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class GetMvpdListUseCase(
    private val repository: MVPDRepository
) : UseCase<Unit, List<MVPDProvider>>() {
    /**
     * Returns the repository's list as is, with no sorting, filtering or tier grouping here.
     */
    override suspend fun run(params: Unit): List<MVPDProvider> = repository.getMvpdList()
}
