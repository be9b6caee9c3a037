// Stands in for androidx.appcompat.app.AppCompatDelegateImpl (c = installViewFactory, f = onCreate).
package g;

import android.app.Activity;

import androidx.appcompat.app.AppCompatDelegate;

public final class o_2 extends AppCompatDelegate {
    public final Activity activity;

    public o_2(Activity activity) {
        this.activity = activity;
    }

    // The layouts name their widget classes in full, so no view factory is needed.
    public final void c() {
    }

    public final void f() {
        applyTo(activity);
    }
}
