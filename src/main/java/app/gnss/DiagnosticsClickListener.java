/*
 * Handles taps on the GNSS diagnostics screen, using an action code fixed at construction to
 * decide what a tap does. Codes 0, 1 and 2 close the activity, reset the 3D sky view and reset
 * playback. Every other code first turns to system settings and then to the permission prompt to
 * get location working.
 */
package app.gnss;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DiagnosticsClickListener implements android.view.View.OnClickListener {
    /**
     * Any value other than 0, 1 or 2 falls through to the location and permission branch.
     */
    public final int action;
    public final GnssDiagnosticsActivity activity;

    public DiagnosticsClickListener(GnssDiagnosticsActivity gnssDiagnosticsActivity, int action) {
        this.action = action;
        this.activity = gnssDiagnosticsActivity;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.activity.finish();
                break;
            }
            case 1:
                SkyView skyView = this.activity.sky3dView;
                // An unset sky3dView makes the Kotlin lateinit check throw instead of quietly
                // skipping the reset.
                if (skyView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sky3d");
                    throw null;
                }
                if (skyView.webView != null) {
                    // The optional chaining makes this a no-op when the page defines no
                    // window.sky, and the null callback means no result is read back.
                    skyView.webView.evaluateJavascript("window.sky?.reset()", null);
                    break;
                } else {
                    break;
                }
            case 2: {
                this.activity.viewModel().resetPlayback();
                break;
            }
            default:
                if (this.activity.latestSnapshot.state == GnssState.DISABLED) {
                    this.activity.startActivity(
                        new Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                    );
                } else if (!this.activity.shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION") && this.activity.viewModel().hasRequestedPermission()) {
                    // Reached when the platform would show no rationale and a request was already
                    // made, so the app's details page is opened rather than asking again.
                    this.activity.startActivity(
                        new Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS",
                            Uri.parse("package:" + this.activity.getPackageName())
                        )
                    );
                } else {
                    this.activity.permissionHelper.request();
                }
                break;
        }
    }
}
