// Stands in for material.button.MaterialButtonToggleGroup under its readable names (check, checkedListeners) = j3.g_2.
package app.widget;

import android.content.Context;

import java.util.LinkedHashSet;

public class WindowToggleGroup extends j3.g_2 {
    public final LinkedHashSet<OnButtonCheckedListener> checkedListeners = q;

    public WindowToggleGroup(Context context) {
        super(context);
    }

    public final void check(int id, boolean checked) {
        f(id, checked);
    }
}
