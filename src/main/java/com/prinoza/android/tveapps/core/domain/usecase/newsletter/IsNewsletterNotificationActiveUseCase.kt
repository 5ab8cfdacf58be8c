package com.prinoza.android.tveapps.core.domain.usecase.newsletter

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/**
 * The sign-up notice shows while the show has a newsletter the viewer has not subscribed to.
 */
class IsNewsletterNotificationActiveUseCase(
    private val newsletterRepository: NewsletterRepository,
) : UseCase<String?, Boolean>() {
    override suspend fun run(params: String?): Boolean =
        params != null && newsletterRepository.getNewsletters(params) != null && !newsletterRepository.isSubscribed(params)
}
