// Stands in for dagger.hilt.android.internal.lifecycle.HiltViewModelFactory: the keyed view models come from the view-model component, the rest from the delegate.
package dagger.hilt.android.internal.lifecycle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    public interface ViewModelFactoriesEntryPoint {
        LazyClassKeyMap getHiltViewModelMap();
    }

    public final LazyClassKeyMap keys;
    public final ViewModelProvider.Factory delegate;
    public final ViewModelComponentBuilder builder;

    public HiltViewModelFactory(LazyClassKeyMap keys, ViewModelProvider.Factory delegate, ViewModelComponentBuilder builder) {
        this.keys = keys;
        this.delegate = delegate;
        this.builder = builder;
    }

    @Override
    public final ViewModel create(Class modelClass, Object extras) {
        if (keys.get(modelClass) == null) {
            return delegate.create(modelClass, extras);
        }
        // Unlike Hilt, the component gets no SavedStateHandle or lifecycle, and a key with no
        // provider fails with NullPointerException, not IllegalStateException.
        Provider provider = (Provider) ((HiltViewModelFactory.ViewModelFactoriesEntryPoint) builder.build()).getHiltViewModelMap().get(modelClass);
        return (ViewModel) provider.get();
    }
}
