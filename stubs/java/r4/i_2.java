// Stands in for dagger.hilt.android.internal.managers.ServiceComponentManager.
package r4;

import android.app.Service;

public class i_2 implements t4.b_2 {
    public final Service service;
    public Object component;

    public i_2(Service service) {
        this.service = service;
    }

    @Override
    public final synchronized Object b() {
        if (component == null) {
            component = ((h) ((t4.b_2) service.getApplication()).b()).serviceComponent();
        }
        return component;
    }
}
