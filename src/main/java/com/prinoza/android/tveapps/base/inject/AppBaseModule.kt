/*
 * Registers both analytics delegates with Koin as factories.
 */
package com.prinoza.android.tveapps.base.inject

import com.prinoza.android.tveapps.base.feature.MyListAnalyticDelegate
import com.prinoza.android.tveapps.base.feature.detail.DetailScreenAnalyticDelegate
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val appBaseModule = module {
    // factoryOf builds a new instance on every resolution, so each gets fresh screen-load flags.
    factoryOf(::DetailScreenAnalyticDelegate)
    factoryOf(::MyListAnalyticDelegate)
}
