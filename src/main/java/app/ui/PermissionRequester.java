/*
 * Zero-argument action for MainActivity, chosen by kind. Kind 0 requests the notification
 * permission through the activity's launcher when that is needed. Any other kind shows an
 * explanatory dialog, whose OK button is handled by a SettingsDialogListener of kind 0.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.dralera.app.MainActivity;
import com.dralera.tools.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionRequester implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public PermissionRequester(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:

                // POST_NOTIFICATIONS is a runtime permission only from API 33. Only when it is not
                // granted is the launcher started.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    // The launcher is started only from the condition above, so on API 32 and
                    // below, or once granted, nothing is requested.
                    activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    break;
                }
                break;
            default:
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                builder.setTitle(R.string.perm_title);
                builder.setMessage(R.string.perm_msg);

                builder.setPositiveButton(R.string.btn_ok, new SettingsDialogListener(activity, 0));
                // A null listener still closes the dialog, because AlertDialog dismisses on any
                // button press.
                builder.setNegativeButton(R.string.btn_cancel, null);
                builder.show();
                break;
        }
        // Unit is returned in both cases; the permission outcome arrives through the launcher, not
        // through this return value.
        return unit;
    }
}
