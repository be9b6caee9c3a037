/*
 * Runs the diagnostics screen's long-lived coroutine bodies, each tied to the activity's
 * lifecycle. A wrapper index calls repeatOnLifecycle with a new job for its inner index. That
 * inner job collects one view-model flow into a StateCollector. Index 4 does the same for the
 * recording state, but it also hands the collector a holder for the previous state. The archive
 * branch lists session files off the main thread and shows them as labelled items in a dialog. The
 * dialog's listener receives both the file list and the labels.
 */
package app.gnss

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.ActionDialogListener
import app.ui.UiStateCollector
import com.dralera.app.gnss.GnssDiagnosticsActivity
import com.dralera.tools.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import java.io.File
import java.text.DateFormat
import java.util.Date

/**
 * Lifecycle-bound coroutine bodies of [GnssDiagnosticsActivity], selected by [index]:
 * state collectors, their STARTED wrappers and the archive picker.
 */
class DiagnosticsScreenJob(private val activity: GnssDiagnosticsActivity, private val index: Int) :
    suspend (CoroutineScope) -> Unit {

    /** The form the Java callers launch. */
    constructor(activity: GnssDiagnosticsActivity, completion: Continuation<*>?, index: Int) : this(activity, index)

    /**
     * Each index runs one body. 1, 3 and 6 wrap 0, 2 and 5 so their collection stops below STARTED
     * and restarts on return; 4 reports each finished recording; any index above 6 opens the
     * archive picker.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> activity.viewModel().snapshotFlow.collect(StateCollector(activity, 0))
            1 -> activity.repeatOnLifecycle(Lifecycle.State.STARTED, DiagnosticsScreenJob(activity, 0))
            2 -> activity.viewModel().playbackFlow.collect(StateCollector(activity, 1))
            3 -> activity.repeatOnLifecycle(Lifecycle.State.STARTED, DiagnosticsScreenJob(activity, 2))
            4 -> {
                // The current state is captured once, before the STARTED block. Every restarted
                // collector receives this same holder, so the previous value survives each stop
                // and restart.
                val previous = Ref.ObjectRef<GnssRecordingState>()
                previous.element = activity.viewModel().sessionStorage.recordingState.value as GnssRecordingState
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    activity.viewModel().sessionStorage.recordingState.collect(UiStateCollector(3, previous, activity))
                }
            }
            5 -> activity.viewModel().policyFlow.collect(StateCollector(activity, 2))
            6 -> activity.repeatOnLifecycle(Lifecycle.State.STARTED, DiagnosticsScreenJob(activity, 5))
            else -> {
                // The listing runs on the IO dispatcher, and the dialog code below resumes on the
                // caller's context.
                val list = withContext(Dispatchers.IO) { activity.viewModel().sessionStorage.listSessionFiles() as List<File> }
                // An empty archive only shows a toast, and no dialog is built.
                if (list.isEmpty()) {
                    Toast.makeText(activity, R.string.gnss_archive_empty, Toast.LENGTH_LONG).show()
                } else {
                    val labels = ArrayList<String>(list.size)
                    for (file in list) {
                        // Sizes use integer division, so 1536 bytes shows "1 KB" and files under
                        // 1024 bytes show "0 KB".
                        labels.add(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(file.lastModified())) + " · " + (file.length() / 1024) + " KB")
                    }
                    // setItems needs an array. The same array also goes to the listener, together
                    // with the file list.
                    val labelArray = labels.toTypedArray()
                    val builder = MaterialAlertDialogBuilder(activity)
                    builder.setTitle(R.string.gnss_archive)
                    // The labels are built in the same order as list, so a clicked position
                    // matches the file at that index.
                    builder.setItems(labelArray, ActionDialogListener(list, activity, labelArray, 3))
                    builder.show()
                }
            }
        }
    }
}
