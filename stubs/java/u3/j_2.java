// Stands in for material.internal.ThemeEnforcement (c = checkTheme, b = the attributes checked).
package u3;

import android.content.Context;
import android.content.res.TypedArray;

public final class j_2 {
    public static final int[] b = {android.R.attr.colorPrimary};

    public static void c(Context context, int[] attrs, String theme) {
        TypedArray a = context.obtainStyledAttributes(attrs);
        try {
            for (int i = 0; i < attrs.length; i++) {
                if (!a.hasValue(i)) {
                    throw new IllegalArgumentException("The style on this component requires your app theme to be "
                        + theme + " (or a descendant).");
                }
            }
        } finally {
            a.recycle();
        }
    }
}
