/*
 * Chooses one view-model flow by kind and, while the activity is started, hands each value to a
 * MapStateUpdater with a case number from 0 to 11. The kinds used are odd 11 to 23 and even 2 to
 * 8; any other kind, including 0, falls to pendingSelection with case 11.
 */
package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dralera.app.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

/**
 * The map screen's collectors: while the activity is started, each kind collects one view-model
 * flow into the MapStateUpdater case that draws it.
 */
class MapStateObserver(
    private val activity: MainActivity,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        val viewModel = activity.getViewModel()
        // selectedLocationState appears twice, under kinds 11 and 2 with cases 0 and 7, so one
        // flow can drive two different updaters.
        val (flow, case) = when (kind) {
            11 -> viewModel.selectedLocationState to 0
            13 -> viewModel.points to 1
            15 -> viewModel.liveLocation to 2
            17 -> viewModel.speedRange to 3
            19 -> viewModel.telemetry to 4
            21 -> viewModel.repository.mockStatus to 5
            23 -> viewModel.placeUiState to 6
            2 -> viewModel.selectedLocationState to 7
            4 -> viewModel.repository.pausedState to 8
            6 -> viewModel.matchingSavedTrack to 9
            8 -> viewModel.routeStartPosition to 10
            else -> viewModel.pendingSelection to 11
        }
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (flow as Flow<Any?>).collect(MapStateUpdater(activity, case))
        }
    }
}
