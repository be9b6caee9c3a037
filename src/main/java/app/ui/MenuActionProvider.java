/*
 * Zero-argument action run from a saved location's menu. Mode 0 opens the favorite dialog, mode 1
 * opens a rename dialog with an edit field, and any other mode opens a delete confirmation. The
 * rename and delete dialogs pass the item and activity to ActionDialogListener or
 * LibraryItemConfirmListener on the positive button. invoke always returns Unit.
 */
package app.ui;

import android.widget.EditText;

import com.dralera.app.MainActivity;
import com.dralera.tools.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.location.LocationKind;
import app.location.LocationUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Menu action for one saved location; {@code mode} selects favorite, rename or delete.
 */
public final class MenuActionProvider implements Function0 {
   public final int mode;
   public final MainActivity activity;
   public final LocationUiModel item;

   /**
    * This constructor fixes mode 2, the delete confirmation.
    */
   public MenuActionProvider(LocationUiModel item, MainActivity activity) {
      this.mode = 2;
      this.item = item;
      this.activity = activity;
   }

   public MenuActionProvider(MainActivity activity, LocationUiModel item, int mode) {
      this.mode = mode;
      this.activity = activity;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      switch (mode) {
         case 0: {
            activity.showFavoriteDialog(item);
            break;
         }
         case 1: {
            EditText input = new EditText(activity);
            input.setText(item.title);
            // Setting the selection to the text's length puts the cursor after the last character
            // of the current title.
            input.setSelection(input.getText().length());
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            builder.setTitle(R.string.menu_rename);
            builder.setView(input);
            builder.setPositiveButton(R.string.btn_ok, new ActionDialogListener(input, item, activity));
            // A null listener means Cancel only closes the dialog.
            builder.setNegativeButton(R.string.btn_cancel, null);
            builder.show();
            break;
         }
         default: {
            String message;
            // Tracks get their own delete message; every other kind uses the generic message. Both
            // are formatted with the item's title.
            if (item.type == LocationKind.TRACK) {
               message = activity.getString(R.string.library_delete_route, item.title);
            } else {
               message = activity.getString(R.string.dialog_delete_msg, item.title);
            }
            message.getClass();
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
            builder.setTitle(R.string.dialog_delete_title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.btn_yes, new LibraryItemConfirmListener(activity, item, 1));
            builder.setNegativeButton(R.string.btn_no, null);
            builder.show();
            break;
         }
      }

      return unit;
   }
}
