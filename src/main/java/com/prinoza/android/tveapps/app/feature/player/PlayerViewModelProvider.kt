/*
 * Resolves the PlayerViewModel through Koin and stores it in the view model store of a supplied
 * owner. The lookup uses the fragment's Koin scope and creation extras. Each invoke calls
 * ownerProducer and extrasProducer again, so the store and extras come from whatever those
 * producers return at that moment.
 */
package com.prinoza.android.tveapps.app.feature.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

private class PlayerViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> PlayerViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): PlayerViewModel {
        // ownerProducer decides which store holds the view model, and a different owner's store
        // keeps its own instance.
        val viewModelStore = ownerProducer().viewModelStore
        // Falls back to the fragment's default extras when no producer is given or it yields none
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            PlayerViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
