/*
 * Provides the application's dataStore property through Koin, read afresh on each injection of
 * DataStore<Preferences>.
 */
package com.prinoza.android.tveapps.core.inject

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val localModule = module {
    factory<DataStore<Preferences>> {
        androidApplication().dataStore
    }
}
