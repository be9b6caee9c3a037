// Stands in for androidx.appcompat.widget.AppCompatDrawableManager (DEFAULT_MODE, getPorterDuffColorFilter).
package androidx.appcompat.widget;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class AppCompatDrawableManager {
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;

    public static PorterDuffColorFilter getPorterDuffColorFilter(int color, PorterDuff.Mode mode) {
        // Uncached here, unlike the library's cached filters.
        return new PorterDuffColorFilter(color, mode);
    }
}
