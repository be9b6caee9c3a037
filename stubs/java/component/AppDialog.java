// Stands in for material.bottomsheet.BottomSheetDialog under its readable name (its subclass is the real one).
package component;

import android.content.Context;

public abstract class AppDialog extends g.c0_2 {
    public AppDialog(Context context) {
        super(context, 0);
    }
}
