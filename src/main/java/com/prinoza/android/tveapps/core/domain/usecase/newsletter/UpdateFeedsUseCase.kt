/*
 * Fetches feeds from FeedsAPI and passes their results unchanged to the repository to save.
 * Nothing here catches errors, so a failing call or save propagates to the caller.
 */
package com.prinoza.android.tveapps.core.domain.usecase.newsletter

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.remote.newsletter.FeedsAPI

class UpdateFeedsUseCase(
    private val newsletterRepository: NewsletterRepository,
    private val feedsApi: FeedsAPI
) : UseCase<Unit, Unit>() {
    override suspend fun run(params: Unit) {
        val response = feedsApi.getFeeds()
        val newsLettres = response.results
        newsletterRepository.saveNewsletters(newsLettres)
    }
}
