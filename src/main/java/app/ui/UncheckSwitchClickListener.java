package app.ui;

import android.content.DialogInterface;

import com.dralera.app.MainActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;

/* Dialog click listener that unchecks a switch. */
public final class UncheckSwitchClickListener implements DialogInterface.OnClickListener {
    /**
     * Both kinds uncheck the switch, so kind has no effect on behaviour. Pressing the dialog
     * button always leaves the switch off.
     */
    public final int kind;
    public final SwitchMaterial switchView;

    public UncheckSwitchClickListener(SwitchMaterial switchView, int kind) {
        this.kind = kind;
        this.switchView = switchView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {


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
