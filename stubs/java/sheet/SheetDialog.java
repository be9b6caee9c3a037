// Stands in for material.bottomsheet.BottomSheetDialog under its readable name (its subclass is the real one).
package sheet;

import android.content.Context;

public abstract class SheetDialog extends component.AppDialog {
    public SheetDialog(Context context) {
        super(context);
    }
}
