package com.prinoza.android.tveapps.core.domain.usecase.detail

import graphql.core.model.Images

/**
 * The detail page backdrop: the image without a title first, then the hero, then the primary one.
 */
fun getDetailBackgroundUrl(images: Images?): String =
    images?.sizes?.noTitle16x9 ?: images?.sizes?.hero16x9 ?: images?.sizes?.primary16x9 ?: ""
