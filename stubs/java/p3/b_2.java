// Stands in for material.dialog.MaterialAlertDialogBuilder over AppCompat's AlertDialog.Builder.
package p3;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class b_2 extends AlertDialog.Builder {
    public b_2(Context context) {
        super(context);
    }
}
