// Stands in for androidx.fragment.app.DialogFragment (A = onCreateDialog, v = onStart; g0 = the dialog, Y = its dismiss listener).
package u0;

import android.app.Dialog;
import android.content.DialogInterface;

public class j_2 extends m_2 implements DialogInterface.OnDismissListener {
    public Dialog g0;
    public DialogInterface.OnDismissListener Y = this;

    public Dialog A() {
        return new Dialog(y());
    }

    public void v() {
        if (g0 != null) {
            g0.show();
        }
    }

    public final void show(c0_2 manager, String tag) {
        y = manager.host;
        g0 = A();
        g0.setOnDismissListener(Y);
        v();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        y = null;
    }
}
