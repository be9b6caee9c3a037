package app.theme;

import android.content.Context;

import app.ui.DialogChoiceListener;

import com.dralera.tools.R;

/**
 * The theme chooser of the main menu: follow the system, light or dark, in the order of
 * NightMode.MODES.
 */
public final class ThemeDialog {
    public static void show(Context context) {
        p3.b_2 builder = new p3.b_2(context);
        builder.l(R.string.menu_theme);
        g.c_2 params = (g.c_2) builder.h;
        params.o = new CharSequence[] {context.getString(R.string.theme_system), context.getString(R.string.theme_light), context.getString(R.string.theme_dark)};
        params.q = new DialogChoiceListener(3, context);
        builder.h();
    }
}
