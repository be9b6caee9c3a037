/*
 * A screen builds one helper, which registers the permission launcher during construction. The
 * screen calls register to listen for the disclosure's result and request whenever location is
 * needed. The launcher and the fragment-result listener both report to the same
 * LocationPermissionCallback, which holds this helper. launchPermissionRequest is the step that
 * starts the system request.
 */
package app.state;

import android.content.Context;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import evrinia.EvriNiaDialogFragment;
import evrinia.LocationPermissionCallback;

/**
 * The location permission flow of a screen: until the location disclosure has been accepted
 * (preference "location_disclosure", "version" 1) it shows the disclosure, whose "continue"
 * result starts the permission request; after that it asks for the location permission at once.
 * The request's answer goes to onGranted or onDenied (both Function0).
 */
public final class LocationPermissionHelper {
    public final AppCompatActivity context;
    public final Object onGranted;
    public final Object onDenied;
    public final ActivityResultLauncher permissionLauncher;
    public final LocationPermissionCallback callback;

    public LocationPermissionHelper(AppCompatActivity activity, Object onGranted, Object onDenied) {
        this.context = activity;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
        this.callback = new LocationPermissionCallback(this);
        // registerForActivityResult runs in the constructor, so the helper has to be built before
        // the activity reaches STARTED, for example as a field or in onCreate.
        this.permissionLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), callback);
    }

    /** Hands the disclosure's result on to the permission request. */
    public final void register() {
        // The listener is bound to the activity's lifecycle: results reach it only while the
        // activity is at least STARTED, and it is removed when the activity is destroyed.
        context.getSupportFragmentManager().setFragmentResultListener("location_disclosure_result", context, callback);
    }

    public final void request() {
        // Any version other than 1, including the default 0 when nothing is saved, shows the
        // disclosure again.
        if (context.getSharedPreferences("location_disclosure", Context.MODE_PRIVATE).getInt("version", 0) != 1) {
            new EvriNiaDialogFragment().show(context.getSupportFragmentManager(), "location_disclosure");
        } else {
            launchPermissionRequest();
        }
    }

    /** Asks for fine location; from API 31 coarse location has to be asked for with it. */
    public final void launchPermissionRequest() {
        permissionLauncher.launch(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}
                : new String[]{"android.permission.ACCESS_FINE_LOCATION"});
    }
}
