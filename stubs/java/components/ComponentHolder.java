// Stands in for dagger.hilt.android.internal.managers.ServiceComponentManager (the name r4.i_2 has too).
package components;

import android.app.Service;

public final class ComponentHolder extends r4.i_2 {
    public ComponentHolder(Service service) {
        super(service);
    }

    public final Object generatedComponent() {
        return b();
    }
}
