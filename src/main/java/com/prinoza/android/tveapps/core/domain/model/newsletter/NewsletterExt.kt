/*
 * Converts newsletters between the domain model and the generated proto type. Both directions copy
 * the same four fields one by one.
 */
package com.prinoza.android.tveapps.core.domain.model.newsletter

import com.prinoza.android.tveapps.Newsletter as NewsletterProto

fun Newsletter.toProto(): NewsletterProto =
    NewsletterProto.newBuilder().also {
        it.id = id
        it.slug = slug
        it.subscriptionId = subscriptionId
        it.source = source
    }.build()


fun NewsletterProto.toDomain(): Newsletter =
    Newsletter(
        id = id,
        slug = slug,
        source = source,
        subscriptionId = subscriptionId
    )
