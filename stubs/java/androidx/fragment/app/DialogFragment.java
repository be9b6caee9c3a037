// Stands in for androidx.fragment.app.DialogFragment (onCreateDialog, onStart; mDialog, mOnDismissListener).
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

public class DialogFragment extends Fragment implements DialogInterface.OnDismissListener {
    public Dialog mDialog;
    public DialogInterface.OnDismissListener mOnDismissListener = this;

    public Dialog onCreateDialog() {
        return new Dialog(requireContext());
    }

    public void onStart() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public final void show(FragmentManager manager, String tag) {
        mHost = manager.host;
        // Shows the dialog at once, unlike the library, which commits a transaction and waits for
        // the lifecycle.
        mDialog = onCreateDialog();
        mDialog.setOnDismissListener(mOnDismissListener);
        onStart();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mHost = null;
    }
}
