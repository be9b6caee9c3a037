// Stands in for material.resources.TextAppearance: the text size of a text-appearance style.
package com.google.android.material.resources;

import android.content.Context;
import android.content.res.TypedArray;

public final class TextAppearance {
    public final float textSize;

    public TextAppearance(Context context, int style) {
        // Only textSize is read, not the library's color, font or style.
        TypedArray a = context.obtainStyledAttributes(style, new int[]{android.R.attr.textSize});
        textSize = a.getDimension(0, 0.0f);
        a.recycle();
    }
}
