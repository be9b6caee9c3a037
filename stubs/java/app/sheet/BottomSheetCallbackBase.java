// Stands in for material.bottomsheet.BottomSheetBehavior.BottomSheetCallback (onLayoutChanged = onLayout).
package app.sheet;

import android.view.View;

public abstract class BottomSheetCallbackBase {
    public abstract void onStateChanged(View bottomSheet, int newState);

    public abstract void onLayoutChanged(View bottomSheet);
}
