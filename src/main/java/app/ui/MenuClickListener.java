/*
 * Click handler for two controls of a bottom sheet. The constructor's argument order picks the
 * mode: activity first gives 0, sheet first gives 1. Mode 0 opens a popup menu with save and
 * restore backup items. Mode 1 closes the sheet and launches the activity's GPX picker for any
 * MIME type.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import app.menu.PopupMenuWrapper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dralera.app.MainActivity;
import com.dralera.app.MockLocationService;
import com.dralera.tools.R;

public final class MenuClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    public final BottomSheetDialog sheetDialog;

    public MenuClickListener(MainActivity activity, BottomSheetDialog sheetDialog) {
        this.mode = 0;
        this.activity = activity;
        this.sheetDialog = sheetDialog;
    }

    public MenuClickListener(BottomSheetDialog sheetDialog, MainActivity activity) {
        this.mode = 1;
        this.sheetDialog = sheetDialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                PopupMenuWrapper popup = new PopupMenuWrapper(activity, view);
                MenuBuilder menu = popup.mMenu;
                // Item ids 1 and 2 let LibraryMenuContext tell the items apart, and the order
                // values put save above restore.
                menu.add(0, 1, 0, R.string.main_save_library_backup);
                menu.add(0, 2, 1, R.string.main_restore_library_backup);
                popup.mMenuItemClickListener = new LibraryMenuContext(sheetDialog, activity);
                MenuPopupHelper popupHelper = popup.mPopup;
                // If tryShow fails, a popup with an anchor is shown at offset 0,0. Without an
                // anchor, an error is only logged.
                if (!popupHelper.tryShow()) {
                    if (popupHelper.mAnchorView != null) {
                        popupHelper.showPopup(0, 0, false, false);
                        return;
                    } else {
                        Log.e("MenuPopupHelper", "MenuPopupHelper cannot be used without an anchor");
                        return;
                    }
                }
                return;
            default:
                sheetDialog.dismiss();
                // The sheet is dismissed even while the mock service runs, but the picker is then
                // not launched.
                if (!MockLocationService.running) {
                    activity.gpxPickerLauncher.launch("*/*");
                    return;
                }
                return;
        }
    }
}
