// Stands in for androidx.core.view.WindowInsetsCompat.
package i0;

import android.view.WindowInsets;

public final class r1_2 {
    public final o1_2 a;

    public r1_2(WindowInsets insets) {
        this.a = new o1_2(insets);
    }

    public int d() {
        return a.platform.getSystemWindowInsetTop();
    }
}
