/*
 * Performs one transfer between the app and a document URI, chosen by an integer kind: writing a
 * diagnostics report, reading JSON into the view model's library, or writing the library's
 * exported JSON. The class is itself a suspend function, so invoking it runs run(), which branches
 * on kind. Each path rethrows CancellationException so that coroutine cancellation still
 * propagates, and reports any other failure with a toast. The report write and the import call run
 * on Dispatchers.IO, while dialogs and toasts run on the caller's context.
 */
package app.ui

import android.net.Uri
import android.widget.Toast
import com.dralera.app.MainActivity
import com.dralera.tools.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Save a Diagnostics report, Import points, or Backup the points (one file-URI transfer). */
class UriTransferJob(private val kind: Int, private val activity: MainActivity, private val uri: Uri) : suspend (Any?) -> Unit {

    // The form MainActivityCallbacks launches.
    constructor(activity: MainActivity, uri: Uri, completion: Continuation<*>?, kind: Int) : this(kind, activity, uri)

    override suspend fun invoke(scope: Any?) = run()

    suspend fun run() {
        // Kind 0 saves diagnostics and 1 imports; any other value, such as 2 or -1, backs up.
        when (kind) {
            0 -> saveDiagnostics()
            1 -> importFile()
            else -> backup()
        }
    }

    private suspend fun saveDiagnostics() {
        try {
            val text = activity.deliveryTrace.dumpReport()
            withContext(Dispatchers.IO) {
                // A null stream skips the write, and control still reaches the success toast.
                activity.contentResolver.openOutputStream(uri)?.use { os -> os.write(text.toByteArray(Charsets.UTF_8)) }
            }
            // If showing the success toast throws, the error toast is shown instead.
            try { Toast.makeText(activity, R.string.diagnostics_saved, Toast.LENGTH_SHORT).show() } catch (e: Exception) { Toast.makeText(activity, R.string.gps_settings_error, Toast.LENGTH_LONG).show() }
        } catch (e: CancellationException) { throw e
        } catch (e: Exception) { Toast.makeText(activity, R.string.gps_settings_error, Toast.LENGTH_LONG).show() }
    }

    private suspend fun importFile() {
        try {
            // A null stream ends the import with no dialog or toast.
            val input = activity.contentResolver.openInputStream(uri) ?: return
            // use closes the reader and its stream once the whole text has been read.
            val json = input.bufferedReader().use { r -> r.readText() }
            val vm = activity.getViewModel()
            // The import returns a summary text that is shown in the result dialog.
            val summary = withContext(Dispatchers.IO) { vm.importLibrary(json) }
            // Built after withContext returns, so the dialog is shown from the caller's context.
            val dlg = MaterialAlertDialogBuilder(activity)
            dlg.setTitle(R.string.import_result_title)
            dlg.setMessage(summary)
            dlg.setPositiveButton(R.string.btn_ok, null)
            dlg.show()
        } catch (e: CancellationException) { throw e
        } catch (e: Exception) {
            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show()
        }
    }

    private suspend fun backup() {
        try {
            val vm = activity.getViewModel()
            val json = vm.exportLibrary()
            // The export and the write here run on the caller's context, with no switch to IO.
            activity.contentResolver.openOutputStream(uri)?.use { os ->
                os.write(json.toByteArray(Charsets.UTF_8))
            }
            try {
                android.widget.Toast.makeText(activity, R.string.toast_backup_saved,
                    android.widget.Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                android.widget.Toast.makeText(activity, "Error",
                    android.widget.Toast.LENGTH_SHORT).show()
            }
        } catch (e: CancellationException) { throw e
        } catch (e: Exception) {
            android.widget.Toast.makeText(activity, "Error",
                android.widget.Toast.LENGTH_SHORT).show()
        }
    }
}
