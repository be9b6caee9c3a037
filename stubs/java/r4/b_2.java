// Stands in for dagger.hilt.android.internal.managers.ActivityComponentManager (k = the saved-state handle holder).
package r4;

import android.app.Activity;

import androidx.activity.ComponentActivity;

public final class b_2 implements t4.b_2 {
    public final Activity activity;
    public g0.f_2 k;
    public Object component;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final synchronized Object b() {
        if (component == null) {
            k = new g0.f_2();
            Object retained = ((c_2) ((t4.b_2) activity.getApplication()).b()).retainedComponent();
            component = ((scope.ScopeMarker) retained).activityComponent();
        }
        return component;
    }

    public final void c() {
        b();
        if (k.b == null) {
            k.b = ((ComponentActivity) activity).getDefaultViewModelCreationExtras();
        }
    }
}
