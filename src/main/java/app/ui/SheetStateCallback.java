/*
 * Bottom sheet callback with two modes. Mode 0 keeps the main activity's sheet header description
 * and attribution position in step with the sheet. Any other mode cancels a bottom sheet dialog
 * once the sheet is hidden.
 */
package app.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.dralera.app.MainActivity;
import com.dralera.tools.R;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final int mode;
    public final Object target;

    public SheetStateCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    private final void skipView(View view) {
    }

    @Override
    public final void onLayout(View view) {
        // Only mode 0 reacts to layout, by placing the attribution again.
        switch (this.mode) {
            case 0:
                MainActivity activity = (MainActivity) this.target;
                activity.updateAttributionPosition();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStateChanged(View view, int state) {
        switch (mode) {
            case 0:
                MainActivity activity = (MainActivity) target;
                // An expanded sheet gets the collapse text and every other state gets the expand
                // text, so the header describes the action available from its current state.
                activity.findViewById(R.id.sheetHeader).setContentDescription(activity.getString(state == BottomSheetBehavior.STATE_EXPANDED ? R.string.main_collapse_panel : R.string.main_expand_panel));
                activity.updateAttributionPosition();
                return;
            default:
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    ((BottomSheetDialog) target).cancel();
                    return;
                }
                return;
        }
    }
}
