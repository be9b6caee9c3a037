// Stands in for material.dialog.MaterialAlertDialogBuilder under its readable name (params = h).
package fonts;

import android.content.Context;

public class DialogBuilder extends com.google.android.material.dialog.MaterialAlertDialogBuilder {
    public final g.c_2 params = h;

    public DialogBuilder(Context context) {
        super(context);
    }
}
