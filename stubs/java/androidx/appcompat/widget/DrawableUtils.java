// Stands in for androidx.appcompat.widget.DrawableUtils (fixDrawable, which has nothing to fix on this API level).
package androidx.appcompat.widget;

import android.graphics.drawable.Drawable;

public final class DrawableUtils {
    public static void fixDrawable(Drawable drawable) {
    }
}
