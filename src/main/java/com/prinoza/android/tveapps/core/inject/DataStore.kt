package com.prinoza.android.tveapps.core.inject

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The app's one preferences file; localModule hands it to the repositories.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_preferences")
