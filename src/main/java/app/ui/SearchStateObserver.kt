/*
 * Collects the view model's searchState into the place result panel while the activity is at least
 * started. invoke calls observe, whose repeatOnLifecycle block reruns collectPanel on each start
 * and cancels it on stop.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.location.PlaceResultAdapter
import com.dralera.app.MainActivity
import kotlin.coroutines.Continuation

class SearchStateObserver(private val activity: MainActivity, private val panel: PlaceResultAdapter) : suspend (Any?) -> Unit {

    // The form MainActivity launches.
    constructor(activity: MainActivity, panel: PlaceResultAdapter, completion: Continuation<*>?, kind: Int) : this(activity, panel)

    override suspend fun invoke(scope: Any?) = observe()

    /**
     * A new UiStateCollector is created on every restart of the lifecycle block.
     */
    suspend fun collectPanel() {
        // Index 0 uses the activity as holder and the result adapter as target.
        activity.getViewModel().searchState.collect(UiStateCollector(0, activity, panel))
    }

    suspend fun observe() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectPanel()
        }
    }
}
