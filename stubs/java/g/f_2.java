// Stands in for androidx.appcompat.app.AlertDialog.Builder (h = its AlertParams; l title, i message, k positive, j negative, b() create, h() show; neutral from the params k/l).
package g;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class f_2 {
    public final c_2 h;

    public f_2(Context context) {
        this.h = new component.DialogParams(context);
    }

    public f_2 l(int titleId) {
        h.d = h.a.getText(titleId);
        return this;
    }

    public f_2 i(int messageId) {
        h.f = h.a.getText(messageId);
        return this;
    }

    public f_2 k(int textId, DialogInterface.OnClickListener listener) {
        h.i = h.a.getText(textId);
        h.j = listener;
        return this;
    }

    public f_2 j(int textId, DialogInterface.OnClickListener listener) {
        h.m = h.a.getText(textId);
        h.n = listener;
        return this;
    }

    public g_2 b() {
        c_2 params = h;
        g_2 dialog = new g_2(params.a);
        dialog.setTitle(params.d);
        if (params.f != null) {
            dialog.setMessage(params.f);
        }
        if (params.i != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.i, params.j);
        }
        if (params.k != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, params.k, params.l);
        }
        if (params.m != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.m, params.n);
        }
        if (params.o != null) {
            ListView list = new ListView(params.a);
            list.setAdapter(new ArrayAdapter<>(params.a, android.R.layout.select_dialog_item, params.o));
            list.setOnItemClickListener(dialog);
            dialog.itemClickListener = params.q;
            dialog.setView(list);
        } else if (params.r != null) {
            dialog.setView(params.r);
        }
        return dialog;
    }

    public g_2 h() {
        g_2 dialog = b();
        dialog.show();
        return dialog;
    }
}
