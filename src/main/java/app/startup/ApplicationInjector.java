/*
 * Start-up hook that applies the saved night mode, so every screen opens with the chosen theme.
 */
package app.startup;

import android.content.Context;

import app.theme.NightMode;

/**
 * The app's own start-up work, run by FakeGpsApp.onCreate once its component is built.
 */
public final class ApplicationInjector {
    /* The platform does not keep the night mode, so the saved choice is applied on each start. */
    public static void inject(Context context) {
        NightMode.apply(context);
    }
}
