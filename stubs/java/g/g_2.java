// Stands in for androidx.appcompat.app.AlertDialog.
package g;

import android.content.Context;

public class g_2 extends component.DialogHolder {
    public g_2(Context context) {
        super(context);
    }
}
