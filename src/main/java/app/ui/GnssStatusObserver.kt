/*
 * While the activity is at least started, renders the repository's mock status into the status
 * view. repeatOnLifecycle cancels collecting when the activity stops and starts it again on the
 * next start.
 */
package app.ui

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.location.store.FakeGpsRepository
import com.dralera.app.MainActivity
import kotlin.coroutines.Continuation

class GnssStatusObserver(val repo: FakeGpsRepository, val statusView: TextView, val activity: MainActivity) : suspend (Any?) -> Unit {

    // The form the GPS settings dialog launches.
    constructor(activity: MainActivity, repo: FakeGpsRepository, statusView: TextView, completion: Continuation<*>?) : this(repo, statusView, activity)

    /**
     * Invoking runs observe, which suspends until the activity's lifecycle is destroyed.
     */
    override suspend fun invoke(scope: Any?) = observe()

    suspend fun collectStatus() {
        // This constructor selects index 1, so each snapshot is rendered through the activity into
        // the status view.
        repo.mockStatus.collect(UiStateCollector(statusView, activity))
    }

    suspend fun observe() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectStatus()
        }
    }
}
