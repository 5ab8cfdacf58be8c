/*
 * Returns whether the viewer is subscribed to the newsletter for the given key, passing a null key
 * on to the repository unchanged.
 */
package com.prinoza.android.tveapps.core.domain.usecase.newsletter

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class isNewsletterSubscribedUseCase(
    private val newsletterRepository: NewsletterRepository,
) : UseCase<String?, Boolean>() {
    override suspend fun run(params: String?): Boolean = newsletterRepository.isSubscribed(params)
}
