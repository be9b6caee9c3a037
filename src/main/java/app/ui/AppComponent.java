package app.ui;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Each provider is named for what it builds: traceRecorderProvider builds TraceRecorder (index 0)
 * and fakeGpsRepositoryProvider builds FakeGpsRepository (index 4).
 */
public final class AppComponent implements FakeGpsAppInjector, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
    public final AppComponent self;
    public final ApplicationContextModule appModule;
    public final Provider traceRecorderProvider;
    public final Provider sessionStorageProvider;
    public final Provider gnssRecorderProvider;
    public final Provider gnssMonitorProvider;
    public final Provider databaseProvider;
    public final Provider fakeGpsRepositoryProvider;
    public final Provider mockGpsDeliveryProvider;
    public final Provider hardwareGnssSourceProvider;

    public AppComponent(ApplicationContextModule appModule) {
        this.self = this;
        this.appModule = appModule;
        // Creating a ServiceProvider calls no get(), so the order of these assignments does not
        // matter for dependencies.
        this.traceRecorderProvider = DoubleCheck.provider(new ServiceProvider(this, 0, 0));
        this.sessionStorageProvider = DoubleCheck.provider(new ServiceProvider(this, 3, 0));
        this.gnssRecorderProvider = DoubleCheck.provider(new ServiceProvider(this, 2, 0));
        this.gnssMonitorProvider = DoubleCheck.provider(new ServiceProvider(this, 1, 0));
        this.databaseProvider = DoubleCheck.provider(new ServiceProvider(this, 5, 0));
        this.fakeGpsRepositoryProvider = DoubleCheck.provider(new ServiceProvider(this, 4, 0));
        this.mockGpsDeliveryProvider = DoubleCheck.provider(new ServiceProvider(this, 6, 0));
        this.hardwareGnssSourceProvider = DoubleCheck.provider(new ServiceProvider(this, 7, 0));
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
