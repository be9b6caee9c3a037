/*
 * Runs one of three activity actions each time it is invoked as a Kotlin Function0, chosen by the
 * mode fixed at construction, and always returns Unit. Mode 0 launches the document picker
 * filtered to application and text MIME types. Mode 1 turns off the first sky-mode button. Any
 * other mode starts recording, first routing through the notification permission request when the
 * policy records in the background.
 */
package app.gnss;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.tools.R;
import com.google.android.material.button.MaterialButtonToggleGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/** Activity callbacks: 0 opens the import picker, 1 disables the live sky mode, others start recording. */
public final class ActivityAction implements Function0 {
    public final int mode;
    public final GnssDiagnosticsActivity activity;

    public ActivityAction(final GnssDiagnosticsActivity activity, final int type) {
        this.mode = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                activity.openLauncher.launch(new String[]{"application/*", "text/*"});
                return unit;
            case 1: {
                final ViewGroup skyModes = activity.skyModes;
                if (skyModes == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("skyModes");
                    throw null;
                }
                // Child 0 is disabled whatever the current selection is, so the user cannot pick
                // it again.
                skyModes.getChildAt(0).setEnabled(false);
                // If mode 0 was the active selection, the second child is checked instead so the
                // checked button is never the disabled one, and a long toast explains why.
                if (activity.skyMode == 0) {
                    final MaterialButtonToggleGroup skyModeGroup = activity.skyModes;
                    if (skyModeGroup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("skyModes");
                        throw null;
                    }
                    skyModeGroup.checkInternal(skyModeGroup.getChildAt(1).getId(), true);
                    Toast.makeText(activity, R.string.gnss_sky_unavailable, Toast.LENGTH_LONG).show();
                }
                return unit;
            }
            default: {
                // Ask for notification permission first when recording continues in the background.
                if (((GnssMonitoringPolicy) activity.viewModel().policyFlow.getValue()).background && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        && ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    // No start is requested on this path; the flag stays set for the permission
                    // launcher's result handler to act on.
                    activity.startAfterNotificationResult = true;
                    activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                } else {
                    // Reached on API levels below 33, for foreground-only policies, or when the
                    // permission is already granted.
                    activity.viewModel().onStartRequested(true);
                }
                return unit;
            }
        }
    }
}
