package app.ui;

import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import app.gnss.GnssRecordingState;
import app.gnss.GnssViewModel;
import app.gnss.Playback;
import app.gnss.SessionFileWriter;
import app.gnss.SessionStorage;
import app.location.MapViewModel;
import com.dralera.app.MainActivity;
import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.dralera.tools.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Positive-button handler chosen by mode. Mode 0 saves the route under a name, 1 starts a GNSS
 * recording, and any other mode requests a start and then runs the supplier.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ActivityDialogHost owner;
    public final Object input;

    public DialogConfirmListener(ActivityDialogHost owner, Object input, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                MainActivity activity = (MainActivity) this.owner;
                EditText field = (EditText) this.input;
                MapViewModel viewModel = activity.getViewModel();
                String text = field.getText().toString();
                // Blank input falls back to the default track name. Non-blank text is passed as
                // typed, without trimming.
                if (StringsKt.isBlank(text)) {
                    text = activity.getString(R.string.default_track_name);
                    text.getClass();
                }
                viewModel.saveTrack(text, false);
                return;
            }
            case 1: {
                GnssDiagnosticsActivity activity1 = (GnssDiagnosticsActivity) this.owner;
                CompoundButton toggle = (SwitchMaterial) this.input;
                GnssViewModel viewModel = activity1.viewModel();
                boolean checked = toggle.isChecked();
                // Recording may start only when no playback is loaded and
                // isMonitoringRequested returns true.
                if (!((Playback) viewModel.playbackFlow.getValue()).loaded && viewModel.isMonitoringRequested()) {
                    SessionStorage storage = viewModel.sessionStorage;
                    // The lock makes the check and the setting of recordingChannel one step, so two
                    // clicks cannot start two sessions.
                    synchronized (storage) {
                        // Start only when no session is running or being saved.
                        if (storage.recordingChannel == null && !((GnssRecordingState) storage.recordingState.getValue()).saving) {
                            // The job is stored before the launch, so later checks see a session
                            // in progress. lastSentAt is reset for the new session.
                            Channel job = storage.recordingChannel = ChannelKt.Channel(32, BufferOverflow.SUSPEND, null);
                            storage.lastSentAt = null;
                            MutableStateFlow stateFlow = storage.mutableRecordingState;
                            GnssRecordingState recording = new GnssRecordingState(0, 14, false);
                            stateFlow.getClass();
                            stateFlow.setValue(recording);
                            BuildersKt.launch(storage.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionFileWriter(storage, checked, job, null));
                            return;
                        }
                    }
                }
                // Reached whenever any precondition fails, including a running or saving session.
                Toast.makeText(activity1, R.string.gnss_record_error, Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                GnssDiagnosticsActivity activity2 = (GnssDiagnosticsActivity) this.owner;
                Function0 supplier = (Function0) this.input;
                // The start request is made before the supplier runs.
                activity2.viewModel().onStartRequested(false);
                supplier.invoke();
                return;
            }
        }
    }
}
