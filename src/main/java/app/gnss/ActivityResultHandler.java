/*
 * Handles the callbacks of the GNSS diagnostics activity: window insets, the toolbar menu, and the
 * results of four activity launches. The insets handler pads the content view and the toolbar. The
 * background-permission result updates the view model and the switch, and may start monitoring.
 * The document results work with pending export values held on the activity's view model. Snapshot
 * and file exports, and the file load, run as coroutines on the activity's lifecycle scope, so
 * they are tied to that lifecycle.
 */
package app.gnss;

import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.tools.R;

import java.io.File;

import app.support.MultiDispatcher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One object serves several callbacks: onMenuItemClick handles the toolbar items (kind 0),
 * onApplyWindowInsets window insets, and onActivityResult results, branching on kind.
 */
public final class ActivityResultHandler
        implements Toolbar.OnMenuItemClickListener, OnApplyWindowInsetsListener, ActivityResultCallback {
    /**
     * Picks the branch in onActivityResult: 2 expects a Boolean, 3 a Uri for a snapshot export, 4
     * a Uri to load from, and any other value a Uri for a file export.
     */
    public final int kind;
    public final GnssDiagnosticsActivity activity;

    public ActivityResultHandler(GnssDiagnosticsActivity gnssDiagnosticsActivity, int kind) {
        this.kind = kind;
        this.activity = gnssDiagnosticsActivity;
    }

    // The item switch runs in the toolbar's menu callback, which comes back to this listener's
    // activity through the toolbar.
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // A fresh dispatcher is built on each click around the toolbar's current menu view, so
        // nothing is cached between clicks.
        return new MultiDispatcher(0, activity.toolbar.mMenuView).onMenuItemSelected(null, item);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        view.getClass();
        // The mask value picks which inset types are merged into one Insets. The content view then
        // takes the left, right and bottom edges, and the toolbar takes the top.
        Insets insets = windowInsets.impl.getInsets(647);
        insets.getClass();
        // Top padding stays 0 here because the toolbar takes the top inset instead; padding both
        // would double the gap.
        view.setPadding(insets.left, 0, insets.right, insets.bottom);
        View toolbar = activity.toolbar;
        // A missing toolbar means the activity has not set it yet, so this throws an
        // uninitialized-property exception rather than dropping the top inset silently.
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        int paddingLeft = toolbar.getPaddingLeft();
        int top = insets.top;
        View toolbar2 = activity.toolbar;
        if (toolbar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        // The toolbar keeps its own left and right padding and gets bottom 0, so repeated inset
        // passes overwrite the values instead of adding to them.
        toolbar.setPadding(paddingLeft, top, toolbar2.getPaddingRight(), 0);
        // The insets are returned unchanged, so they are not consumed and child views still
        // receive them.
        return windowInsets;
    }

    @Override
    public void onActivityResult(Object result) {
        GnssDiagnosticsActivity gnssDiagnosticsActivity = this.activity;
        switch (kind) {
            case 2: {
                // The Boolean result updates the background setting and the switch. A start
                // flagged by startAfterNotificationResult runs whatever the result, and the flag
                // is always cleared. Only a false result shows the error toast.
                Boolean bool = (Boolean) result;
                bool.booleanValue();
                gnssDiagnosticsActivity.viewModel().setBackgroundEnabled(bool.booleanValue());
                SwitchCompat backgroundSwitch = gnssDiagnosticsActivity.backgroundSwitch;
                if (backgroundSwitch != null) {
                    backgroundSwitch.setChecked(bool.booleanValue());
                }
                if (gnssDiagnosticsActivity.startAfterNotificationResult) {
                    gnssDiagnosticsActivity.viewModel().onStartRequested(true);
                }
                gnssDiagnosticsActivity.startAfterNotificationResult = false;
                if (!bool.booleanValue()) {
                    Toast.makeText(gnssDiagnosticsActivity, R.string.gnss_background_error, Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            }
            case 3: {
                Uri uri = (Uri) result;
                // The pending snapshot is read and cleared before the Uri is checked, so a
                // cancelled picker (null Uri) also discards it and a later result cannot reuse it.
                GnssSnapshot gnssSnapshot = gnssDiagnosticsActivity.viewModel().exportSnapshot;
                gnssDiagnosticsActivity.viewModel().exportSnapshot = null;
                // Only a chosen Uri with no snapshot left shows the error; a cancelled pick (null
                // Uri) ends silently whatever the snapshot was.
                if (uri != null && gnssSnapshot == null) {
                    Toast.makeText(gnssDiagnosticsActivity, R.string.gnss_export_error, Toast.LENGTH_LONG).show();
                    return;
                } else {
                    if (uri != null && gnssSnapshot != null) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(gnssDiagnosticsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new app.ui.ThreeArgumentSuspendTask(gnssDiagnosticsActivity, uri, gnssSnapshot, null, 1));
                        return;
                    }
                    return;
                }
            }
            case 4: {
                Uri uri = (Uri) result;
                if (uri != null) {
                    // The loader is created here on the main thread, and the coroutine only
                    // receives it, so all the loading work sits inside the launched task.
                    FileLoader fileLoader = new FileLoader(0, gnssDiagnosticsActivity, uri);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(gnssDiagnosticsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new app.ui.TwoArgumentSuspendTask(gnssDiagnosticsActivity, fileLoader, null, 1));
                    return;
                }
                return;
            }
            default: {
                // Uses the same read-then-clear pattern as case 3, but a missing exportFile ends
                // silently with no error toast.
                Uri uri = (Uri) result;
                File file = gnssDiagnosticsActivity.viewModel().exportFile;
                gnssDiagnosticsActivity.viewModel().exportFile = null;
                if (uri != null && file != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(gnssDiagnosticsActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new app.ui.ThreeArgumentSuspendTask(gnssDiagnosticsActivity, uri, file, null, 2));
                    return;
                }
                return;
            }
        }
    }
}
