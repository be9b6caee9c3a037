// Stands in for androidx.core.view.WindowInsetsCompat and its Impl over the platform WindowInsets (API 30+;
// the compat type masks are the platform WindowInsets.Type bits).
package androidx.core.view;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public final class WindowInsetsCompat {
    public final Impl impl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.impl = new Impl(insets);
    }

    public int getSystemWindowInsetTop() {
        return impl.platform.getSystemWindowInsetTop();
    }

    public static final class Impl {
        final WindowInsets platform;

        public Impl(WindowInsets insets) {
            this.platform = insets;
        }

        public Insets getInsets(int typeMask) {
            android.graphics.Insets insets = platform.getInsets(typeMask);
            return new Insets(insets.left, insets.top, insets.right, insets.bottom);
        }

        public boolean isVisible(int typeMask) {
            return platform.isVisible(typeMask);
        }

        public boolean isConsumed() {
            return platform.isConsumed();
        }
    }
}
