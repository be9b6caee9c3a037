// Stands in for androidx.appcompat.widget.ThemeUtils (c = getThemeAttrColor, b = getDisabledThemeAttrColor).
package app.support;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

public final class w2_2 {
    public static int c(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    public static int b(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);
        int color = c(context, attr);
        return (color & 0xFFFFFF) | (Math.round(Color.alpha(color) * value.getFloat()) << 24);
    }
}
