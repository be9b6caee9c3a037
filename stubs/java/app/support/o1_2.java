// Stands in for androidx.appcompat.widget.DrawableUtils (a = fixDrawable, which has nothing to fix on this API level).
package app.support;

import android.graphics.drawable.Drawable;

public final class o1_2 {
    public static void a(Drawable drawable) {
    }
}
