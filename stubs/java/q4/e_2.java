// Stands in for dagger.hilt.android.internal.lifecycle.HiltViewModelFactory: the keyed view models come from the view-model component, the rest from the delegate.
package q4;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class e_2 implements ViewModelProvider.Factory {
    public final u4.b_2 keys;
    public final ViewModelProvider.Factory delegate;
    public final z1.i_2 builder;

    public e_2(u4.b_2 keys, ViewModelProvider.Factory delegate, z1.i_2 builder) {
        this.keys = keys;
        this.delegate = delegate;
        this.builder = builder;
    }

    @Override
    public final ViewModel create(Class modelClass, Object extras) {
        if (keys.get(modelClass) == null) {
            return delegate.create(modelClass, extras);
        }
        u4.c_2 provider = (u4.c_2) ((d_2) builder.build()).getHiltViewModelMap().get(modelClass);
        return (ViewModel) provider.get();
    }
}
