package app.gnss;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Session files in the app's files directory and the recording state. */
public final class SessionStorage {
    public final Context context;
    public final CoroutineScope scope;
    public final MutableStateFlow mutableRecordingState;
    public final StateFlow recordingState;
    public Channel recordingChannel;
    public Long lastSentAt;

    public SessionStorage(Context context) {
        this.context = context;
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        // Coroutines launched in this scope are not tied to any screen's lifecycle.
        scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()));
        mutableRecordingState = StateFlowKt.MutableStateFlow(new GnssRecordingState(0, 15, false));
        recordingState = FlowKt.asStateFlow(mutableRecordingState);
    }

    public final File sessionDir() {
        File directory = new File(context.getFilesDir(), "gnss-sessions");
        // The mkdirs result is ignored. listFiles can still return null, which is treated as no
        // sessions.
        directory.mkdirs();
        return directory;
    }

    public final List listSessionFiles() {
        File[] files = sessionDir().listFiles();
        if (files == null) {
            files = new File[0];
        }

        List<File> sessions = new ArrayList<>();
        for (File file : files) {
            // Only entries matching "jsonl" are listed; the result is sorted with
            // ItemComparator(8).
            if (FilesKt.getExtension(file).equals("jsonl")) {
                sessions.add(file);
            }
        }

        return CollectionsKt.sortedWith(sessions, new ItemComparator(8));
    }

    /**
     * synchronized so that concurrent resets do not interleave the channel close and the state
     * update.
     */
    public final synchronized void reset() {
        Channel channel = recordingChannel;
        // Closing, not cancelling, lets the writer drain the channel and save the session.
        if (channel != null) {
            channel.close(null);
        }

        // The recording state is only rewritten when a channel existed.
        if (recordingChannel != null) {
            GnssRecordingState state = GnssRecordingState.copy((GnssRecordingState) recordingState.getValue(), 0, 12);
            mutableRecordingState.setValue(state);
        }
    }
}
