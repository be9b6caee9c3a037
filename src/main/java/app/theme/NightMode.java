/*
 * Holds the theme choices and applies the stored one. A position in MODES is what the chooser
 * lists, and the value at that position is what goes to AppCompatDelegate.
 */
package app.theme;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The theme choices, in the order the chooser lists them (follow the system, light, dark), and
 * the saved choice ("appearance", "night_mode") applied to the app.
 */
public final class NightMode {
    /**
     * -1 is AppCompatDelegate's follow-system mode, and it is also the default when nothing is
     * saved.
     */
    public static final int[] MODES = {-1, AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES};

    public static void apply(Context context) {
        // setDefaultNightMode recreates started AppCompat activities when the mode changes, so no
        // restart is needed.
        AppCompatDelegate.setDefaultNightMode(context.getSharedPreferences("appearance", Context.MODE_PRIVATE).getInt("night_mode", MODES[0]));
    }
}
