// Stands in for material.resources.TextAppearance: the text size of a text-appearance style.
package z3;

import android.content.Context;
import android.content.res.TypedArray;

public final class d_2 {
    public final float textSize;

    public d_2(Context context, int style) {
        TypedArray a = context.obtainStyledAttributes(style, new int[]{android.R.attr.textSize});
        textSize = a.getDimension(0, 0.0f);
        a.recycle();
    }
}
