// Stands in for androidx.appcompat.app.AlertDialog (alert = its AlertController; its item list dismisses after a click).
package component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

public class DialogHolder extends AlertDialog implements AdapterView.OnItemClickListener {
    public final Alert alert = new Alert();
    public DialogInterface.OnClickListener itemClickListener;

    public DialogHolder(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        alert.positiveButton = getButton(BUTTON_POSITIVE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onClick(this, position);
        }
        dismiss();
    }

    public static final class Alert {
        public Button positiveButton;
    }
}
