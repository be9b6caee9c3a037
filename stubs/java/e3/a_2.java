// Stands in for material.appbar.MaterialToolbar: an AppCompat Toolbar whose navigation icon can be tinted.
package e3;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 extends androidx.appcompat.widget.Toolbar {
    public a_2(Context context) {
        super(context, null);
    }

    public void setNavigationIconTint(int color) {
        Drawable icon = getNavigationIcon();
        if (icon != null) {
            icon = icon.mutate();
            icon.setTint(color);
            setNavigationIcon(icon);
        }
    }
}
