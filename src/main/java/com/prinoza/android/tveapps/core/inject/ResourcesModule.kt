/*
 * Binds ResProvider to one shared ResProviderImpl, built with a single constructor dependency that
 * Koin resolves by type.
 */
package com.prinoza.android.tveapps.core.inject

import com.prinoza.android.tveapps.app.utils.providers.ResProviderImpl
import com.prinoza.android.tveapps.provider.ResProvider
import org.koin.dsl.module

val resourcesModule = module {
    single<ResProvider> {
        ResProviderImpl(get())
    }
}
