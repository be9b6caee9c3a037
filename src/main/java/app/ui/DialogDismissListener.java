/*
 * Runs one cleanup step when a dialog is dismissed, with target cast to the type its mode needs.
 */
package app.ui;

import android.content.DialogInterface;

import com.dralera.app.MainActivity;
import com.dralera.app.gnss.GnssDiagnosticsActivity;

import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Job;
import org.osmdroid.views.MapView;

/**
 * Cleanup on dismiss, chosen by mode. Mode 0 pauses and detaches the map view, 1 and 2 cancel a
 * job, and any other mode clears the activity's background switch.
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
                // Mode 1 reads the job from a shared holder, so it sees a job stored after the
                // listener was made. If no job was stored, nothing is cancelled.
                Ref.ObjectRef holder = (Ref.ObjectRef) target;
                Job job = (Job) holder.element;
                if (job != null) {
                    job.cancel(null);
                    return;
                }
                return;
            }
            case 2: {
                // Mode 2 expects a non-null job fixed at construction.
                Job job = (Job) target;
                job.cancel(null);
                return;
            }
            default:
                ((GnssDiagnosticsActivity) target).backgroundSwitch = null;
                return;
        }
    }
}
