/*
 * Resolves NavigationBarViewModel through Koin in the view model store of whatever owner the
 * producer returns, so callers that pass the same owner share one instance.
 */
package com.prinoza.android.tveapps.app.feature.index

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.prinoza.android.tveapps.app.feature.common.viewmodel.NavigationBarViewModel

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ActivityViewModelProducer(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?
) : () -> NavigationBarViewModel {
    override fun invoke(): NavigationBarViewModel {
        // Extras fall back to the fragment's default creation extras when no producer is given or
        // when it yields null, and no explicit key is passed.
        return resolveViewModel(
            NavigationBarViewModel::class,
            ownerProducer().viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
