/*
 * Sends permission and fragment results to the LocationPermissionHelper host: a permission result
 * calls onGranted or onDenied, and any fragment result starts a new permission request.
 */
package evrinia;

import android.Manifest;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import app.state.LocationPermissionHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class LocationPermissionCallback implements ActivityResultCallback, FragmentResultListener {

    public final LocationPermissionHelper host;

    public LocationPermissionCallback(LocationPermissionHelper host) {
        this.host = host;
    }
    @Override
    public void onActivityResult(Object result) {
        // The result maps permission names to grant flags; only fine location is checked, and a
        // missing or false entry counts as denied.
        var permissionResults = (Map) result;
        // Calling getClass throws NullPointerException on a null result.
        permissionResults.getClass();
        if (Intrinsics.areEqual(permissionResults.get(Manifest.permission.ACCESS_FINE_LOCATION),
              Boolean.TRUE)) {
            ((Function0) host.onGranted).invoke();
        } else {
           ((Function0) host.onDenied).invoke();
        }
    }
    /**
     * The request key and bundle are ignored; any result starts the request again.
     */
    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        host.launchPermissionRequest();
    }
}
