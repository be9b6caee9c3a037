/*
 * Thin static wrappers around framework calls that only exist from newer API levels. The
 * WindowInsets.Builder methods let a caller create or copy insets and then set each inset type in
 * turn before building. The remaining methods adjust bar contrast, read an accessibility timeout
 * and check the mock-location app op.
 */
package app.ui;

import android.app.AppOpsManager;
import android.graphics.Insets;
import android.view.Window;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityManager;

public abstract class PlatformInsetsHelper {

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newInsetsBuilderFrom(WindowInsets insets) {
        // Starting from existing insets keeps every type the caller does not overwrite afterwards.
        return new WindowInsets.Builder(insets);
    }

    public static void applySystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void applyMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void applyTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void disableStatusBarContrast(Window window) {
        // Status bar contrast enforcement is switched off here, while the navigation bar
        // counterpart below switches it on.
        window.setStatusBarContrastEnforced(false);
    }

    public static void enableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }

    public static int getRecommendedTimeoutMillis(AccessibilityManager manager) {
        // Returns the user's preferred accessibility timeout for content with the flags 6, or
        // 10000 ms when the user set no preference.
        return manager.getRecommendedTimeoutMillis(10000, 6);
    }

    public static int checkMockLocationOp(AppOpsManager manager, int uid, String packageName) {
        // unsafeCheckOpNoThrow returns an AppOpsManager mode int such as MODE_ALLOWED instead of
        // throwing, and a uid that does not match packageName yields MODE_ERRORED.
        return manager.unsafeCheckOpNoThrow("android:mock_location", uid, packageName);
    }
}
