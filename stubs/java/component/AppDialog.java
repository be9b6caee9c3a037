// Stands in for material.bottomsheet.BottomSheetDialog under its readable name (its subclass is the real one).
package component;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public abstract class AppDialog extends AppCompatDialog {
    public AppDialog(Context context) {
        super(context, 0);
    }
}
