package app.ui;

import android.content.DialogInterface;

import com.dralera.app.MainActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;

/* Cancel listener that unchecks a switch. */
public final class UncheckSwitchCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Both kinds do the same thing: cancelling the dialog, for example with back, leaves the
     * switch off.
     */
    public final int kind;
    public final SwitchMaterial switchView;

    public UncheckSwitchCancelListener(SwitchMaterial switchView, int kind) {
        this.kind = kind;
        this.switchView = switchView;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {


        switch (kind) {
            case 0:
                switchView.setChecked(false);
                return;
            default:
                SwitchMaterial enableNetworkSwitchView = this.switchView;
                enableNetworkSwitchView.setChecked(false);
                return;
        }
    }

}
