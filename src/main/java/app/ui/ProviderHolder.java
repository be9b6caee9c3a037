package app.ui;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import java.util.HashMap;
import java.util.Map;

/* Holder for two service providers. */
public final class ProviderHolder implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Both fields are public and mutable.
     */
    public ServiceProvider gnssViewModelProvider;
    public ServiceProvider mapViewModelProvider;

    public ProviderHolder(AppComponent app) {
        this.gnssViewModelProvider = new ServiceProvider(app, 0, 1);
        this.mapViewModelProvider = new ServiceProvider(app, 1, 1);
    }

    /* The view-model providers, keyed by the view models' class names. */
    @Override
    public final LazyClassKeyMap getHiltViewModelMap() {
        Map map = new HashMap<>(2);
        map.put("app.gnss.GnssViewModel", gnssViewModelProvider);
        map.put("app.location.MapViewModel", mapViewModelProvider);
        return new LazyClassKeyMap(map);
    }
}
