// Stands in for material.dialog.MaterialAlertDialogBuilder under its readable name (params = P).
package fonts;

import android.content.Context;

import androidx.appcompat.app.AlertController;

public class DialogBuilder extends com.google.android.material.dialog.MaterialAlertDialogBuilder {
    public final AlertController.AlertParams params = P;

    public DialogBuilder(Context context) {
        super(context);
    }
}
