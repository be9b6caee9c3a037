// Stands in for androidx.appcompat.app.AppCompatDelegateImpl (installViewFactory, onCreate).
package androidx.appcompat.app;

import android.app.Activity;

public final class AppCompatDelegateImpl extends AppCompatDelegate {
    public final Activity activity;

    public AppCompatDelegateImpl(Activity activity) {
        this.activity = activity;
    }

    // The layouts name their widget classes in full, so no view factory is needed.
    public final void installViewFactory() {
    }

    public final void onCreate() {
        applyTo(activity);
    }
}
