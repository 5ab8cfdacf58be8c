/*
 * Registers a Koin singleton of CoroutineDispatchersHolder with the IO and Main dispatchers, so
 * all injections share one instance.
 */
package com.prinoza.android.tveapps.app.inject

import com.prinoza.android.tveapps.core.common.CoroutineDispatchersHolder
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.dsl.module

val coroutineModule: Module = module {

    single {
        CoroutineDispatchersHolder(
            ioDispatcher = Dispatchers.IO,
            mainDispatcher = Dispatchers.Main,
        )
    }

}
