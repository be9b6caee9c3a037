// Stands in for androidx.core.view.WindowInsetsCompat.Impl over the platform WindowInsets (API 30+;
// the compat type masks are the platform WindowInsets.Type bits).
package i0;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class o1_2 {
    final WindowInsets platform;

    public o1_2(WindowInsets insets) {
        this.platform = insets;
    }

    public z.c_2 f(int typeMask) {
        Insets insets = platform.getInsets(typeMask);
        return new z.c_2(insets.left, insets.top, insets.right, insets.bottom);
    }

    public boolean p(int typeMask) {
        return platform.isVisible(typeMask);
    }

    public boolean n() {
        return platform.isConsumed();
    }
}
