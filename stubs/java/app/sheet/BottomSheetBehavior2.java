// Stands in for material.bottomsheet.BottomSheetDialog under its readable name (its subclass is the real one).
package app.sheet;

import android.content.Context;

public abstract class BottomSheetBehavior2 extends sheet.SheetDialog {
    public BottomSheetBehavior2(Context context) {
        super(context);
    }
}
