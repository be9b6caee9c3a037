// Stands in for androidx.appcompat.widget.ThemeUtils (getThemeAttrColor, getDisabledThemeAttrColor).
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

public final class ThemeUtils {
    public static int getThemeAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    public static int getDisabledThemeAttrColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        // This always scales the alpha by disabledAlpha, while the library first tries the
        // attribute's colour state list.
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        int color = getThemeAttrColor(context, attr);
        return (color & 0xFFFFFF) | (Math.round(Color.alpha(color) * value.getFloat()) << 24);
    }
}
