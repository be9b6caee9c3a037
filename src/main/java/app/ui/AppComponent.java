package app.ui;

/**
 * Field names do not match what the providers build. For example, prefsProvider builds
 * TraceRecorder (index 0) and settingsProvider builds FakeGpsRepository (index 4).
 */
public final class AppComponent implements Injector, r4.c_2, r4.h, t4.a_2 {
    public final AppComponent self;
    public final k6.c_2 appModule;
    public final u4.c_2 prefsProvider;
    public final u4.c_2 repositoryProvider;
    public final u4.c_2 locationRepoProvider;
    public final u4.c_2 recordsProvider;
    public final u4.c_2 databaseProvider;
    public final u4.c_2 settingsProvider;
    public final u4.c_2 locationServiceProvider;
    public final u4.c_2 mockLocationProvider;

    public AppComponent(k6.c_2 appModule) {
        this.self = this;
        this.appModule = appModule;
        // Creating a ServiceProvider calls no get(), so the order of these assignments does not
        // matter for dependencies.
        this.prefsProvider = u4.a_2.a(new ServiceProvider(this, 0, 0));
        this.repositoryProvider = u4.a_2.a(new ServiceProvider(this, 3, 0));
        this.locationRepoProvider = u4.a_2.a(new ServiceProvider(this, 2, 0));
        this.recordsProvider = u4.a_2.a(new ServiceProvider(this, 1, 0));
        this.databaseProvider = u4.a_2.a(new ServiceProvider(this, 5, 0));
        this.settingsProvider = u4.a_2.a(new ServiceProvider(this, 4, 0));
        this.locationServiceProvider = u4.a_2.a(new ServiceProvider(this, 6, 0));
        this.mockLocationProvider = u4.a_2.a(new ServiceProvider(this, 7, 0));
    }

    @Override
    public final Object retainedComponent() {
        return new ComponentHolder(this);
    }

    @Override
    public final Object serviceComponent() {
        return new ServiceHolder(this);
    }
}
