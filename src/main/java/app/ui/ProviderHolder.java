package app.ui;

import java.util.HashMap;
import java.util.Map;

/* Holder for two service providers. */
public final class ProviderHolder implements q4.d_2, t4.a_2 {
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
    public final u4.b_2 getHiltViewModelMap() {
        Map map = new HashMap<>(2);
        map.put("app.gnss.GnssViewModel", gnssViewModelProvider);
        map.put("app.location.MapViewModel", mapViewModelProvider);
        return new u4.b_2(map);
    }
}
