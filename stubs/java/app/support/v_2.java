// Stands in for androidx.appcompat.widget.AppCompatDrawableManager (b = DEFAULT_MODE, c = getPorterDuffColorFilter).
package app.support;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public final class v_2 {
    public static final PorterDuff.Mode b = PorterDuff.Mode.SRC_IN;

    public static PorterDuffColorFilter c(int color, PorterDuff.Mode mode) {
        return new PorterDuffColorFilter(color, mode);
    }
}
