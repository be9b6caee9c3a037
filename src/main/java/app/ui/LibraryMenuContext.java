/*
 * Carries the library menu's bottom sheet dialog and the main activity as one value; the
 * constructor sets both references once and nothing reassigns them.
 */
package app.ui;

import com.dralera.app.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Pairs a bottom sheet dialog with its activity, and has no logic.
 */
public final class LibraryMenuContext {
   public final BottomSheetDialog dialog;
   public final MainActivity activity;

   public LibraryMenuContext(BottomSheetDialog dialog, MainActivity activity) {
      this.dialog = dialog;
      this.activity = activity;
   }
}
