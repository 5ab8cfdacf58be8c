package com.prinoza.android.tveapps.core.domain.usecase.newsletter

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.provider.BuildProvider

/**
 * Newsletter sign-up is offered on TVE builds for a show whose newsletter the feeds list.
 */
class IsNewsletterAvailableUseCase(
    private val newsletterRepository: NewsletterRepository,
    private val buildProvider: BuildProvider,
) : UseCase<String?, Boolean>() {
    override suspend fun run(params: String?): Boolean =
        !buildProvider.isSVODBuild() && params != null && newsletterRepository.getNewsletters(params) != null
}
