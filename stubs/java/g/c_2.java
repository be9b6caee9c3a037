// Stands in for androidx.appcompat.app.AlertController.AlertParams (d title, f message, i/j positive button, k/l neutral button, m/n negative button, o/q items and their listener, r view).
package g;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class c_2 {
    public final Context a;
    public CharSequence d;
    public CharSequence f;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public CharSequence k;
    public DialogInterface.OnClickListener l;
    public CharSequence m;
    public DialogInterface.OnClickListener n;
    public CharSequence[] o;
    public DialogInterface.OnClickListener q;
    public View r;

    public c_2(Context context) {
        this.a = context;
    }
}
