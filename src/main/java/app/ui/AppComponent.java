package app.ui;

/**
 * Each provider is named for what it builds: traceRecorderProvider builds TraceRecorder (index 0)
 * and fakeGpsRepositoryProvider builds FakeGpsRepository (index 4).
 */
public final class AppComponent implements FakeGpsAppInjector, r4.c_2, r4.h, t4.a_2 {
    public final AppComponent self;
    public final k6.c_2 appModule;
    public final u4.c_2 traceRecorderProvider;
    public final u4.c_2 sessionStorageProvider;
    public final u4.c_2 gnssRecorderProvider;
    public final u4.c_2 gnssMonitorProvider;
    public final u4.c_2 databaseProvider;
    public final u4.c_2 fakeGpsRepositoryProvider;
    public final u4.c_2 mockGpsDeliveryProvider;
    public final u4.c_2 hardwareGnssSourceProvider;

    public AppComponent(k6.c_2 appModule) {
        this.self = this;
        this.appModule = appModule;
        // Creating a ServiceProvider calls no get(), so the order of these assignments does not
        // matter for dependencies.
        this.traceRecorderProvider = u4.a_2.a(new ServiceProvider(this, 0, 0));
        this.sessionStorageProvider = u4.a_2.a(new ServiceProvider(this, 3, 0));
        this.gnssRecorderProvider = u4.a_2.a(new ServiceProvider(this, 2, 0));
        this.gnssMonitorProvider = u4.a_2.a(new ServiceProvider(this, 1, 0));
        this.databaseProvider = u4.a_2.a(new ServiceProvider(this, 5, 0));
        this.fakeGpsRepositoryProvider = u4.a_2.a(new ServiceProvider(this, 4, 0));
        this.mockGpsDeliveryProvider = u4.a_2.a(new ServiceProvider(this, 6, 0));
        this.hardwareGnssSourceProvider = u4.a_2.a(new ServiceProvider(this, 7, 0));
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
