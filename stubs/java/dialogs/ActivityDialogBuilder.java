// Stands in for material.dialog.MaterialAlertDialogBuilder under its readable name (= fonts.DialogBuilder).
package dialogs;

import android.content.Context;

public class ActivityDialogBuilder extends fonts.DialogBuilder {
    public ActivityDialogBuilder(Context context) {
        super(context);
    }
}
