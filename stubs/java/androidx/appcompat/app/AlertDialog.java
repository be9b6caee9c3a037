// Stands in for androidx.appcompat.app.AlertDialog (alert = its AlertController; its item list dismisses after a
// click) and its Builder (P = its AlertParams).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Built on the framework AlertDialog, where AndroidX's AlertDialog extends AppCompatDialog and
 * inflates its own layout.
 */
public class AlertDialog extends android.app.AlertDialog implements AdapterView.OnItemClickListener {
    public final AlertController alert = new AlertController(); // not mAlert: that name is the framework AlertDialog's, which Robolectric reads
    public DialogInterface.OnClickListener itemClickListener;

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        alert.mButtonPositive = getButton(BUTTON_POSITIVE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            itemClickListener.onClick(this, position);
        }
        dismiss();
    }

    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            this.P = new AlertController.AlertParams(context);
        }

        public Builder setTitle(int titleId) {
            P.mTitle = P.mContext.getText(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            P.mMessage = P.mContext.getText(messageId);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = P.mContext.getText(textId);
            P.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = P.mContext.getText(textId);
            P.mNegativeButtonListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertController.AlertParams params = P;
            AlertDialog dialog = new AlertDialog(params.mContext);
            dialog.setTitle(params.mTitle);
            if (params.mMessage != null) {
                dialog.setMessage(params.mMessage);
            }
            if (params.mPositiveButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.mPositiveButtonText, params.mPositiveButtonListener);
            }
            if (params.mNeutralButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, params.mNeutralButtonText, params.mNeutralButtonListener);
            }
            if (params.mNegativeButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.mNegativeButtonText, params.mNegativeButtonListener);
            }
            if (params.mItems != null) {
                ListView list = new ListView(params.mContext);
                list.setAdapter(new ArrayAdapter<>(params.mContext, android.R.layout.select_dialog_item, params.mItems));
                list.setOnItemClickListener(dialog);
                dialog.itemClickListener = params.mOnClickListener;
                dialog.setView(list);
            } else if (params.mView != null) {
                dialog.setView(params.mView);
            }
            return dialog;
        }

        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
