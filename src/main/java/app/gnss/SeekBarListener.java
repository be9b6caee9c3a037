/*
 * Reacts to the user dragging a seek bar over a loaded replay. It stops any running playback,
 * rewrites the playback state, and starts a fresh seek task for the chosen epoch in the view
 * model's coroutine scope. Progress is treated as an index into the view model's replay epochs.
 */
package app.gnss;

import android.widget.SeekBar;

import androidx.lifecycle.ViewModelKt;

import com.dralera.app.gnss.GnssDiagnosticsActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final GnssDiagnosticsActivity activity;

    public SeekBarListener(GnssDiagnosticsActivity gnssDiagnosticsActivity) {
        this.activity = gnssDiagnosticsActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code rather than by touch is ignored, so updating the bar
        // programmatically never triggers a seek.
        if (fromUser) {
            GnssViewModel viewModel = this.activity.viewModel();
            Job seekJob = viewModel.playbackJob;
            if (seekJob != null) {
                seekJob.cancel(null);
            }
            MutableStateFlow state = viewModel.playbackFlow;
            state.setValue(Playback.copy((Playback) state.getValue(), 0, false, 7));
            // Out-of-range progress, an empty epoch list or a missing recording leaves playback
            // stopped, with no seek launched.
            if (progress >= 0 && progress < viewModel.replayEpochs.size()) {
                SessionReplay recording = viewModel.loadedRecording;
                if (recording != null) {
                    // Each seek increments the generation counter and passes the new value to the
                    // task, together with the target index and the recording.
                    int generation = ++viewModel.playbackGeneration;
                    viewModel.playbackJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReplaySeekTask(viewModel, generation, progress, recording, null));
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
