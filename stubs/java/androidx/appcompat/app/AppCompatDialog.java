// Stands in for androidx.appcompat.app.AppCompatDialog.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context, int themeResId) {
        // A zero theme stays zero here; AndroidX resolves it to the theme's dialogTheme attribute.
        super(context, themeResId);
    }
}
