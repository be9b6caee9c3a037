/*
 * Listens for checked changes with two roles chosen by kind. Kind 0 treats the target as the
 * diagnostics activity and drives the background-monitoring setting, first asking for the
 * notification permission when required. Any other kind treats the target as a Material Chip: it
 * updates the chip's checkable group, then forwards the event to the chip's own listener.
 */
package app.gnss;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import app.support.MultiDispatcher;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.internal.CheckableGroup;
import com.google.android.material.internal.MaterialCheckable;

public final class CheckedChangeListener
        implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Holds the activity for kind 0 and the Chip otherwise; the cast in each branch fails if kind
     * and target do not match.
     */
    public final KeyEvent.Callback target;

    public CheckedChangeListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        KeyEvent.Callback callback = this.target;
        switch (kind) {
            case 0:
                GnssDiagnosticsActivity activity = (GnssDiagnosticsActivity) callback;
                compoundButton.getClass();
                // When enabling on API 33 or later without the notification permission, the
                // launcher is started and the background setting is left unchanged here.
                if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    return;
                } else {
                    activity.viewModel().setBackgroundEnabled(isChecked);
                    return;
                }
            default:
                // The group is updated before the chip's public listener runs, so that listener
                // already sees the new group state.
                Chip chip = (Chip) callback;
                MaterialCheckable.OnCheckedChangeListener listener = chip.onCheckedChangeListenerInternal;
                if (listener != null) {
                    MultiDispatcher holder = (MultiDispatcher) listener;
                    CheckableGroup group = (CheckableGroup) holder.target;
                    // Unchecking passes the group's selectionRequired flag, so the group can
                    // refuse to clear its last checked chip. onCheckedStateChanged runs only when
                    // checkInternal or uncheckInternal reports a change.
                    if (isChecked ? group.checkInternal(chip) : group.uncheckInternal(chip, group.selectionRequired)) {
                        group.onCheckedStateChanged();
                    }
                }
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.onCheckedChangeListener;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }
}
