/*
 * Base fragment that inflates the given layout and lets subclasses pull an analytics manager and a
 * build provider from the Koin scope.
 */
package com.prinoza.android.tveapps.app.feature

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.android.ext.android.getKoinScope

abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    /**
     * This is resolved on first access and then cached.
     */
    val analyticsManager: AnalyticsManager by lazy { getKoinScope().get() }
    protected val buildProvider: BuildProvider by lazy { getKoinScope().get() }
}
