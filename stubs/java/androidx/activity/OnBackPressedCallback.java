// Stands in for androidx.activity.OnBackPressedCallback made by addCallback from a Function1.
package androidx.activity;

import kotlin.jvm.functions.Function1;

/**
 * Final here and driven by a Function1, where AndroidX's class is abstract with
 * handleOnBackPressed.
 */
public final class OnBackPressedCallback {
    public final Function1 onBack;
    public boolean enabled = true;

    public OnBackPressedCallback(Function1 onBack) {
        this.onBack = onBack;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
