// Stands in for androidx.activity.OnBackPressedDispatcher (a = addCallback; c = the activity's default back handling).
package b;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

public final class c0_2 {
    public final ArrayList<d0> callbacks = new ArrayList<>();
    public final d.d_2 c;

    public c0_2(d.d_2 fallback) {
        this.c = fallback;
    }

    public final void a(LifecycleOwner owner, d0 callback) {
        callbacks.add(callback);
    }

    public final void onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            d0 callback = callbacks.get(i);
            if (callback.enabled) {
                callback.onBack.invoke(callback);
                return;
            }
        }
        c.a();
    }
}
