package com.prinoza.android.tveapps.core.domain.mapper

/**
 * Maps one model to another; mappers are called like functions.
 */
interface DomainMapper<in M, out R> {
    operator fun invoke(model: M): R
}
