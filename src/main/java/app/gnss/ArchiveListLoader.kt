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
class ArchiveListLoader(private val activity: GnssDiagnosticsActivity, private val index: Int) :
    suspend (CoroutineScope) -> Unit {

    /** The form the Java callers launch. */
    constructor(activity: GnssDiagnosticsActivity, completion: Continuation<*>?, index: Int) : this(activity, index)

    /**
     * Each index runs one body. 1, 3 and 6 wrap 0, 2 and 5 so their collection stops below STARTED
     * and restarts on return; 4 reports each finished recording; any index above 6 opens the
     * archive picker.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val m = activity
        when (index) {
            0 -> m.viewModel().snapshotFlow.collect(StateCollector(m, 0))
            1 -> m.repeatOnLifecycle(Lifecycle.State.STARTED, ArchiveListLoader(m, 0))
            2 -> m.viewModel().playbackFlow.collect(StateCollector(m, 1))
            3 -> m.repeatOnLifecycle(Lifecycle.State.STARTED, ArchiveListLoader(m, 2))
            4 -> {
                val previous = Ref.ObjectRef<GnssRecordingState>()
                previous.element = m.viewModel().sessionStorage.stateHolder.value as GnssRecordingState
                m.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    m.viewModel().sessionStorage.stateHolder.collect(UiStateCollector(3, previous, m))
                }
            }
            5 -> m.viewModel().policyFlow.collect(StateCollector(m, 2))
            6 -> m.repeatOnLifecycle(Lifecycle.State.STARTED, ArchiveListLoader(m, 5))
            else -> {
                // The listing runs on the IO dispatcher, and the dialog code below resumes on the
                // caller's context.
                val list = withContext(Dispatchers.IO) { m.viewModel().sessionStorage.listSessionFiles() as List<File> }
                if (list.isEmpty()) {
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(m, R.string.gnss_archive_empty, 1).show()
                } else {
                    val list1 = ArrayList<String>(list.size)
                    for (file in list) {
                        // Style 3 is DateFormat.SHORT for both date and time. Sizes use integer
                        // division, so 1536 bytes shows "1 KB" and files under 1024 bytes show "0
                        // KB".
                        list1.add(DateFormat.getDateTimeInstance(3, 3).format(Date(file.lastModified())) + " · " + (file.length() / 1024) + " KB")
                    }
                    val ss = list1.toTypedArray()
                    val b = MaterialAlertDialogBuilder(m)
                    b.setTitle(R.string.gnss_archive)
                    val sequences: Array<out CharSequence> = ss
                    // The labels are built in the same order as list, so a clicked position
                    // matches the file at that index.
                    val t = ActionDialogListener(list, m, ss, 3)
                    b.setItems(sequences, t)
                    b.show()
                }
            }
        }
    }
}
