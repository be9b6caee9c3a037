package app.ui;

import android.content.DialogInterface;

import app.coroutine.launch.ActiveJob;
import com.dralera.app.MainActivity;
import com.dralera.app.gnss.GnssDiagnosticsActivity;

import org.osmdroid.views.MapView;

/**
 * Cleanup on dismiss, chosen by mode. Mode 0 calls c then b on the map view, 1 and 2 pass null to
 * n on a job, and any other mode clears the activity's background switch.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final Object target;

    public DialogDismissListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (mode) {
            case 0: {
                MapView view = (MapView) target;
                view.onPause();
                view.onDetach();
                return;
            }
            case 1: {
                k5.l_2 holder = (k5.l_2) target;
                t5.z0_2 job = (t5.z0_2) holder.g;
                // The holder may not hold a job yet, in which case dismissing does nothing.
                if (job != null) {
                    job.n(null);
                    return;
                }
                return;
            }
            case 2: {
                t5.z0_2 job = (ActiveJob) target;
                job.n(null);
                return;
            }
            default:
                ((GnssDiagnosticsActivity) target).backgroundSwitch = null;
                return;
        }
    }
}
