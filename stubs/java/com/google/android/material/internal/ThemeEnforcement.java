// Stands in for material.internal.ThemeEnforcement.
package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;

public final class ThemeEnforcement {
    /**
     * Any theme that sets the platform colorPrimary passes, while the library checks a Material
     * Components attribute.
     */
    public static final int[] MATERIAL_CHECK_ATTRS = {android.R.attr.colorPrimary};

    public static void checkTheme(Context context, int[] attrs, String theme) {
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
