/*
 * Handles a dialog button press in one of two ways chosen by the action fixed at construction.
 * Action 0 empties the recent-measurement log, the measurement buffer, the jam/spoof detector
 * history and the observation tracker, then publishes event 11 through the recorder. Any other
 * action hands the activity's latest snapshot to the view model and launches the export file
 * picker.
 */
package app.gnss;

import android.content.DialogInterface;

import collections.RingBuffer;
import com.dralera.app.gnss.GnssDiagnosticsActivity;

import java.util.LinkedHashMap;

/** Dialog button handler: action 0 clears the collected diagnostics, any other starts a session export. */
public final class ResetOrExportListener implements DialogInterface.OnClickListener {
    public final int action;
    public final GnssDiagnosticsActivity activity;

    public ResetOrExportListener(final GnssDiagnosticsActivity activity, final int type) {
        this.action = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (action) {
            case 0: {
                GnssViewModel viewModel = activity.viewModel();
                RecentMeasurements eventLog = viewModel.recentMeasurements;
                // Clearing the epochs and the last measurement time leaves the log as if nothing
                // had been recorded.
                eventLog.epochs.clear();
                eventLog.lastMeasuredAt = null;
                eventLog.running = false;
                GnssRecorder recorder = viewModel.monitor.recorder;
                MeasurementBuffer tracker = recorder.measurementBuffer;
                tracker.samplesByKey.clear();
                tracker.transitions.clear();
                tracker.seenKeys.clear();
                // The three collections are cleared explicitly before clearAll is called.
                tracker.clearAll();
                JamSpoofDetector detector = recorder.jamSpoofDetector;
                ((RingBuffer) detector.window).clear();
                detector.wasActive = false;
                detector.lastFix = null;
                detector.lastRaw = null;
                detector.lastClock = null;
                ((LinkedHashMap) detector.patterns).clear();
                recorder.observationTracker.reset();
                // Published last, so the detector and tracker inside updateState start again from
                // their just-cleared state.
                recorder.updateState(new MonitorEventReducer(11));
                return;
            }
            default: {
                // The current snapshot is handed to the view model before the launcher starts.
                activity.viewModel().exportSnapshot = activity.latestSnapshot;
                // The suggested file name carries the current wall time in milliseconds, e.g. a
                // name ending in 1700000000000.json.
                activity.exportLauncher.launch("fakegps-gnss-" + System.currentTimeMillis() + ".json");
                return;
            }
        }
    }
}
