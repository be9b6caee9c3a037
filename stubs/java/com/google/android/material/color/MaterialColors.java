// Stands in for material.color.MaterialColors (getColor, isColorLight).
package com.google.android.material.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

public final class MaterialColors {
    public static int getColor(View view, int attr) {
        return getColor(view.getContext(), attr);
    }

    public static int getColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            throw new IllegalArgumentException(context.getResources().getResourceName(attr)
                + " is not set in the current theme.");
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    public static boolean isColorLight(int color) {
        return color != 0 && Color.luminance(color) > 0.5f;
    }
}
