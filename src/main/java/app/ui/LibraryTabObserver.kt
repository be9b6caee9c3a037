/*
 * Feeds one of the map view model's row lists into the library list while the activity is at least
 * started. invoke runs observe, whose repeatOnLifecycle block reruns collectState each time
 * STARTED is reached and cancels it when the activity drops below. collectState picks
 * favoriteRows, historyRows or savedRouteRows by index and passes every value to a
 * UiStateCollector of kind 2 holding the adapter and root view. collectFlow is a separate merge
 * helper that relays flows[index] into a shared channel.
 */
package app.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.location.LocationAdapter
import com.dralera.app.MainActivity
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

class LibraryTabObserver(
    private val index: Int,
    private val activity: MainActivity,
    private val holder: LocationAdapter,
    private val rootView: View
) : suspend (Any?) -> Unit {

    // The form MainActivity launches.
    constructor(activity: MainActivity, index: Int, holder: LocationAdapter, rootView: View, completion: Continuation<*>?, kind: Int) :
        this(index, activity, holder, rootView)

    override suspend fun invoke(scope: Any?) = observe()

    suspend fun collectState() {
        val viewModel = activity.getViewModel()
        // Any index other than 0 or 1 collects savedRouteRows.
        val target = when (index) {
            0 -> viewModel.favoriteRows
            1 -> viewModel.historyRows
            else -> viewModel.savedRouteRows
        }
        // A fresh collector is built each time the lifecycle block restarts, since collectState
        // runs anew.
        target.collect(UiStateCollector(2, holder, rootView))
    }

    suspend fun observe() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectState()
        }
    }

    // Forwards the flow at [index] into the channel; the last one to finish closes it.
    suspend fun collectFlow(
        flows: Array<out Flow<Any?>>,
        counter: AtomicInteger,
        channel: Channel<IndexedValue<Any?>>
    ) {
        try {
            flows[index].collect { value ->
                channel.send(IndexedValue(index, value))
            }
        } finally {
            // The finally block runs on completion, failure or cancellation, so the count still
            // reaches zero. counter must start at the number of flows, or the channel closes early
            // or never.
            if (counter.decrementAndGet() == 0) {
                channel.close()
            }
        }
    }
}
