// Stands in for androidx.appcompat.app.AppCompatDelegate: app-wide locales and night mode, applied to each activity's configuration.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class AppCompatDelegate {
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;
    public static LocaleList requestedLocales;
    public static int defaultNightMode = -100;
    public static final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();

    public static void setApplicationLocales(LocaleListCompat locales) {
        // Recreates activities even when the list is unchanged; below API 33 AndroidX skips a list
        // equal to the current one.
        requestedLocales = LocaleList.forLanguageTags(locales.toLanguageTags());
        recreateActivities();
    }

    public static void setDefaultNightMode(int mode) {
        // Any int is stored here, while AndroidX ignores modes outside its named night-mode
        // constants.
        if (defaultNightMode != mode) {
            defaultNightMode = mode;
            recreateActivities();
        }
    }

    public static void recreateActivities() {
        for (WeakReference<Activity> reference : new ArrayList<>(activities)) {
            Activity activity = reference.get();
            if (activity != null && activity.getApplication() == ActivityThread.currentApplication()
                    && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.recreate();
            }
        }
    }

    public static void applyTo(Activity activity) {
        activities.add(new WeakReference<>(activity));
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        if (requestedLocales != null && !requestedLocales.isEmpty()) {
            configuration.setLocales(requestedLocales);
        }
        if (defaultNightMode == MODE_NIGHT_NO || defaultNightMode == MODE_NIGHT_YES) {
            configuration.uiMode = (configuration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                    | (defaultNightMode == MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
