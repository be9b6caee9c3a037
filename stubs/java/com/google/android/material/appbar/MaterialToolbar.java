// Stands in for material.appbar.MaterialToolbar: an AppCompat Toolbar whose navigation icon can be tinted.
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class MaterialToolbar extends androidx.appcompat.widget.Toolbar {
    public MaterialToolbar(Context context) {
        super(context, null);
    }

    public void setNavigationIconTint(int color) {
        // Material also tints icons set later; this does not.
        Drawable icon = getNavigationIcon();
        if (icon != null) {
            icon = icon.mutate();
            icon.setTint(color);
            setNavigationIcon(icon);
        }
    }
}
