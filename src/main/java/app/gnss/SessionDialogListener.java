/*
 * Handles clicks in session dialogs for one recorded session file. Kind 0 serves a list of actions
 * on the file: load through FileLoader, export, or a delete confirmation. That confirmation's OK
 * button gets a listener of another kind with the same activity and file, which starts a coroutine
 * task for the file.
 */
package app.gnss;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.tools.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import java.io.File;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SessionDialogListener implements DialogInterface.OnClickListener {
  public final int kind;
  public final GnssDiagnosticsActivity activity;
  public final File file;

  public SessionDialogListener(GnssDiagnosticsActivity activity, File file, int kind) {
    this.kind = kind;
    this.activity = activity;
    this.file = file;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0:
        // which 0 runs FileLoader mode 1, 1 exports, and 2 asks to confirm the delete. Other indices
        // do nothing.
        if (which != 0) {
          if (which != 1) {
            if (which == 2) {
              MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
              builder.setMessage(R.string.gnss_session_delete_confirm);
              builder.setNegativeButton(android.R.string.cancel, null);
              // The new listener has kind 1, so OK reaches the default branch; cancel only closes
              // the dialog.
              builder.setPositiveButton(android.R.string.ok, new SessionDialogListener(activity, file, 1));
              builder.show();
            }
          } else {
            // The file is stored on the view model before the launch, and only its name is passed
            // to the launcher.
            activity.viewModel().exportFile = file;
            activity.sessionExportLauncher.launch(file.getName());
          }
        } else {
          FileLoader action = new FileLoader(1, activity, file);
          // The loader is handed to requireStopThen rather than run directly.
          activity.requireStopThen(action);
        }
        return;
      default: {
        // lifecycleScope ties the task to the activity's lifecycle, so it is cancelled when the
        // activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            new app.ui.TwoArgumentSuspendTask(activity, file, null, 3));
        return;
      }
    }
  }
}
