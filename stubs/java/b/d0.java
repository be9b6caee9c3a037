// Stands in for androidx.activity.OnBackPressedCallback made by addCallback from a Function1 (a = setEnabled).
package b;

import kotlin.jvm.functions.Function1;

public final class d0 {
    public final Function1 onBack;
    public boolean enabled = true;

    public d0(Function1 onBack) {
        this.onBack = onBack;
    }

    public final void a(boolean enabled) {
        this.enabled = enabled;
    }
}
