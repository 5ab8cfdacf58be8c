package com.prinoza.android.tveapps.core.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * The scope of work that lives as long as the app. One failing child does not cancel the others.
 */
class AppCoroutineScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main)

/**
 * Koin qualifier of the app-wide CoroutineScope.
 */
val appCoroutineScope: Qualifier = named("appCoroutineScope")

@JvmName("appCoroutineScopeQualifier")
fun getAppCoroutineScope(): Qualifier = appCoroutineScope
