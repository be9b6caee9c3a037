// Stands in for dagger.hilt.android.internal.managers.ServiceComponentManager.
package dagger.hilt.android.internal.managers;

import android.app.Service;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

public class ServiceComponentManager implements GeneratedComponentManager {
    // The application component builds a service\'s component.
    public interface ServiceComponentBuilderEntryPoint {
        Object serviceComponent();
    }

    public final Service service;
    public Object component;

    public ServiceComponentManager(Service service) {
        this.service = service;
    }

    @Override
    public final synchronized Object generatedComponent() {
        if (component == null) {
            // A non-Hilt application gives ClassCastException here, where Hilt throws
            // IllegalStateException.
            component = ((ServiceComponentBuilderEntryPoint) ((GeneratedComponentManager) service.getApplication()).generatedComponent()).serviceComponent();
        }
        return component;
    }
}
