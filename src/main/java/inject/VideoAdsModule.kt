/*
 * Declares a Koin module whose factory builds a new API object through RenleViaApiFactory on every
 * injection, resolving both of its arguments from the container.
 */
package inject

import renleVia.api.RenleViaApiFactory
import org.koin.core.module.Module
import org.koin.dsl.module

val videoAdsModule: Module = module {
    factory {
        RenleViaApiFactory
            .create(
                get(),
                get()
            )
    }
}
