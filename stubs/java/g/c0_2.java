// Stands in for androidx.appcompat.app.AppCompatDialog.
package g;

import android.app.Dialog;
import android.content.Context;

public class c0_2 extends Dialog {
    public c0_2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
