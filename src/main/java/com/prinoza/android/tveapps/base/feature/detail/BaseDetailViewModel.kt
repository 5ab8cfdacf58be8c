/*
 * Gives every detail-screen ViewModel the screen-analytics and my-list tracking methods by
 * delegating both interfaces to one injected delegate.
 */
package com.prinoza.android.tveapps.base.feature.detail

import androidx.lifecycle.ViewModel
import com.prinoza.android.tveapps.base.feature.MyListAnalytic

abstract class BaseDetailViewModel(
    private val analyticDelegate: DetailScreenAnalyticDelegate
) : ViewModel(), DetailScreenAnalytic by analyticDelegate, MyListAnalytic by analyticDelegate
