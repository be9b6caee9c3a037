/*
 * Shows one of two informational alert dialogs when a view is clicked, chosen by mode. Mode 0
 * explains the insight's session scope, and any other mode lists the monitor's limits. Each dialog
 * has a single OK button with no listener, so pressing it just dismisses the dialog.
 */
package app.gnss;

import android.content.Context;
import android.view.View;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.tools.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class InfoDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final GnssInsightView view;
    public final GnssDiagnosticsActivity activity;

    public InfoDialogClickListener(GnssInsightView view, GnssDiagnosticsActivity activity, int mode) {
        this.mode = mode;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void onClick(View clicked) {
        // Strings are read from the activity. Each dialog is built on the clicked view's own
        // context.
        Context context = this.activity;
        View anchor = this.view;
        switch (mode) {
            case 0:
                {
                    String string = context.getString(R.string.gnss_insight_session_scope);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(anchor.getContext());
                    builder.setTitle(R.string.gnss_insight_available);
                    builder.setMessage(string);
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.show();
                    return;
                }
            default:
                {
                    // The three limit texts are joined with blank lines between them, so they read
                    // as separate paragraphs in one message.
                    String message = context.getString(R.string.gnss_monitor_quiet_limit) + "\n\n"
                            + context.getString(R.string.gnss_monitor_change_limit) + "\n\n"
                            + context.getString(R.string.gnss_monitor_reference_limit);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(anchor.getContext());
                    builder.setTitle(R.string.gnss_insight_about);
                    builder.setMessage(message);
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.show();
                    return;
                }
        }
    }
}
