/*
 * Supplies one view-model piece from a diagnostics activity on each call. The mode fixed at
 * construction picks which: 0 gives the default factory, 1 the view-model store, and any other
 * value the default creation extras.
 */
package app.gnss;

import com.dralera.app.gnss.GnssDiagnosticsActivity;

import kotlin.jvm.functions.Function0;

public final class ActivitySupplier implements Function0 {
    public final int mode;
    public final GnssDiagnosticsActivity activity;

    public ActivitySupplier(GnssDiagnosticsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
