package app.ui;

import com.dralera.app.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Pairs a bottom sheet dialog with its activity, and has no logic.
 */
public final class ActivityState {
   public final BottomSheetDialog item;
   public final MainActivity activity;

   public ActivityState(BottomSheetDialog dlg, MainActivity activity) {
      this.item = dlg;
      this.activity = activity;
   }
}
