package app.ui;

import java.util.HashMap;
import java.util.Map;

/* Holder for two service providers. */
public final class ProviderHolder implements q4.d_2, t4.a_2 {
    /**
     * Both fields are public and mutable.
     */
    public ServiceProvider first;
    public ServiceProvider second;

    public ProviderHolder(AppComponent app) {
        this.first = new ServiceProvider(app, 0, 1);
        this.second = new ServiceProvider(app, 1, 1);
    }

    /* The view-model providers, keyed by the view models' class names. */
    @Override
    public final u4.b_2 getHiltViewModelMap() {
        Map map = new HashMap<>(2);
        map.put("app.gnss.GnssViewModel", first);
        map.put("app.location.MapViewModel", second);
        return new u4.b_2(map);
    }
}
