/*
 * Builds and shows a list dialog with three theme entries. The tapped entry is handled by a
 * DialogChoiceListener of kind 3 that holds the context.
 */
package app.theme;

import android.content.Context;

import androidx.appcompat.app.AlertController;

import app.ui.DialogChoiceListener;

import com.dralera.tools.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * The theme chooser of the main menu: follow the system, light or dark, in the order of
 * NightMode.MODES.
 */
public final class ThemeDialog {
    public static void show(Context context) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle(R.string.menu_theme);
        AlertController.AlertParams params = builder.P;
        params.mItems = new CharSequence[] {context.getString(R.string.theme_system), context.getString(R.string.theme_light), context.getString(R.string.theme_dark)};
        // The listener receives the tapped position, 0 to 2, as its which argument, so these items
        // have to stay in the order of NightMode.MODES.
        params.mOnClickListener = new DialogChoiceListener(3, context);
        builder.show();
    }
}
