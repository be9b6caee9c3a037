package app.ui

import android.widget.TextView
import androidx.lifecycle.h
import app.location.store.FakeGpsRepository
import com.dralera.app.MainActivity

class SearchStatusLambda(val repo: FakeGpsRepository, val statusView: TextView, val activity: MainActivity) {

    suspend fun collectStatus() {
        // This constructor selects index 1, so each snapshot is rendered through the activity into
        // the status view.
        repo.statusState.collect(UiStateCollector(statusView, activity))
    }

    suspend fun observe() {
        activity.h {
            collectStatus()
        }
    }
}
