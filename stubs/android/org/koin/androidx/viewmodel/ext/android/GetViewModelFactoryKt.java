// Stand-in for one function of koin-android 3.2.0: the registry serves koin-androidx-navigation only
// at 3.2.0, and its inline koinNavGraphViewModel calls getViewModelFactory, which koin-android 3.5.6
// (the Koin the app runs on) no longer has. It hands on to 3.5.6's own view model factory, which
// also gives the view model its SavedStateHandle.
package org.koin.androidx.viewmodel.ext.android;

import android.os.Bundle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class GetViewModelFactoryKt {
    private GetViewModelFactoryKt() {
    }

    public static <T extends ViewModel> ViewModelProvider.Factory getViewModelFactory(
            ViewModelStoreOwner owner, KClass<T> clazz, Qualifier qualifier,
            Function0<? extends ParametersHolder> parameters, Function0<Bundle> state, Scope scope) {
        return new KoinViewModelFactory(clazz, scope, qualifier, parameters);
    }
}
