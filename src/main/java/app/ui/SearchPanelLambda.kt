package app.ui

import androidx.lifecycle.h
import app.location.PlaceResultAdapter
import com.dralera.app.MainActivity

class SearchPanelLambda(private val activity: MainActivity, private val panel: PlaceResultAdapter) {

    suspend fun collectPanel() {
        // Index 0 uses the activity as holder and the result adapter as target.
        activity.viewModel.searchState.collect(UiStateCollector(0, activity, panel))
    }

    suspend fun observe() {
        activity.h {
            collectPanel()
        }
    }
}
