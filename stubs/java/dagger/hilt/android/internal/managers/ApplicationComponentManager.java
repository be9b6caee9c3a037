// Stands in for dagger.hilt.android.internal.managers.ApplicationComponentManager.
package dagger.hilt.android.internal.managers;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.Provider;

public final class ApplicationComponentManager implements GeneratedComponentManager {
    public final Provider supplier;
    public Object component;

    public ApplicationComponentManager(Provider supplier) {
        this.supplier = supplier;
    }

    @Override
    public final synchronized Object generatedComponent() {
        if (component == null) {
            component = supplier.get();
        }
        return component;
    }
}
