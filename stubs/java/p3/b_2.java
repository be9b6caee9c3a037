// Stands in for material.dialog.MaterialAlertDialogBuilder over AppCompat's AlertDialog.Builder
// (g.f_2: h params, l title, i message, k positive, j negative, b() create, h() show).
package p3;

import android.content.Context;

public class b_2 extends g.f_2 {
    public b_2(Context context) {
        super(context);
    }
}
