/*
 * Updates the diagnostics activity's sky mode from the toggle group and refreshes which sky view
 * is shown.
 */
package app.gnss;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Follows the sky mode buttons: the position of the checked button becomes the activity's sky
 * mode (0 3D, 1 2D, 2 list). The kind is always 0.
 */
public final class SkyModeListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final GnssDiagnosticsActivity activity;

    public SkyModeListener(GnssDiagnosticsActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Unchecked events are ignored; the newly checked button's event carries the change.
        if (isChecked) {
            // The mode is the button's child position, so reordering the buttons changes which
            // mode each one selects.
            activity.skyMode = group.indexOfChild(group.findViewById(checkedId));
            activity.updateSkyVisibility();
        }
    }
}
