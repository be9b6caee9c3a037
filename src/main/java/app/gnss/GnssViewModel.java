/*
 * Ties the GNSS screen to a shared GnssMonitor and to a replay of recorded sessions. snapshotFlow
 * combines the monitor's live recorder state with replaySnapshot, which is null except during
 * replay, and it is started eagerly with the live value. Playback runs as one job at a time, and
 * playbackGeneration is bumped whenever a job is started or reset. Visibility and teardown add or
 * remove this instance's id in the monitor policy's visibleOwners, then call update. A start asked
 * for while the screen is hidden is held in startPending until setUserVisible(true).
 */
package app.gnss;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

public final class GnssViewModel
        extends ViewModel {
    public final GnssMonitor monitor;
    public final SessionStorage sessionStorage;
    /**
     * Set to a replayed snapshot during playback and to null to fall back to live data;
     * resetPlayback clears it.
     */
    public final MutableStateFlow replaySnapshot;
    public final RecentMeasurements recentMeasurements;
    public final StateFlow snapshotFlow;
    public final MutableStateFlow playbackFlow;
    public List replayEpochs;
    public final Mutex replayMutex;
    /**
     * Counter handed to each PlaybackLoop; togglePlayback and resetPlayback both increment it, so
     * a loop started earlier carries an older value.
     */
    public int playbackGeneration;
    public SessionReplay loadedRecording;
    public final StateFlow policyFlow;
    public Job playbackJob;
    public boolean inForeground;
    public boolean startPending;
    /**
     * The identity hash of this view model serves as its owner id in the policy's visibleOwners
     * set.
     */
    public final int instanceId;
    public GnssSnapshot exportSnapshot;
    public File exportFile;

    public GnssViewModel(GnssMonitor monitor, SessionStorage sessionStorage) {
        monitor.getClass();
        sessionStorage.getClass();
        this.monitor = monitor;
        this.sessionStorage = sessionStorage;
        this.replaySnapshot = StateFlowKt.MutableStateFlow(null);
        this.recentMeasurements = new RecentMeasurements(1);
        StateFlow recorderState = monitor.recorderState;
        SnapshotHistoryCollector combiner = new SnapshotHistoryCollector(this, null);
        Flow combined = FlowKt.combine(recorderState, this.replaySnapshot, combiner);
        CloseableCoroutineScope scope = ViewModelKt.getViewModelScope(this);
        Object initial = recorderState.getValue();
        this.snapshotFlow = FlowKt.stateIn(combined, scope, SharingStarted.Companion.getEagerly(), initial);
        this.playbackFlow = StateFlowKt.MutableStateFlow(new Playback(0, 15));
        this.replayEpochs = EmptyList.INSTANCE;
        this.replayMutex = MutexKt.Mutex(false);
        this.policyFlow = monitor.state;
        this.instanceId = System.identityHashCode(this);
    }

    // The permission is asked for once the location disclosure has been accepted.
    public final boolean hasRequestedPermission() {
        // A missing preference reads as 0, so this is true only once version 1 has been stored.
        return monitor.context.getSharedPreferences("location_disclosure", Context.MODE_PRIVATE).getInt("version", 0) == 1;
    }

    public final boolean isMonitoringRequested() {
        return ((GnssMonitoringPolicy) this.policyFlow.getValue()).requested;
    }

    /**
     * Increments playbackGeneration and cancels the playback job before clearing playback, export
     * and events.
     */
    public final void resetPlayback() {
        int previous = this.playbackGeneration;
        this.playbackGeneration = previous + 1;
        Job job = this.playbackJob;
        if (job != null) {
            job.cancel(null);
        }
        MutableStateFlow mutableState = this.playbackFlow;
        mutableState.getClass();
        mutableState.setValue(new Playback(0, 15));
        this.loadedRecording = null;
        this.replayEpochs = EmptyList.INSTANCE;
        this.replaySnapshot.setValue(null);
    }

    /**
     * With a recording loaded, keeps replay epochs whose nowMs lies in the closed window [now −
     * 300000, now]. For example, now = 1,000,000 keeps 700,000 through 1,000,000 inclusive.
     * Without a recording it ignores now and returns a copy of the live recent epochs.
     */
    public final List epochsSince(long now) {
        if (((Playback) this.playbackFlow.getValue()).loaded) {
            Iterable iterable = this.replayEpochs;
            ArrayList arrayList = new ArrayList();
            for (Object obj : iterable) {
                long nowMs = ((GnssSnapshot) obj).nowMs;
                if (now - 300000 <= nowMs && nowMs <= now) {
                    arrayList.add(obj);
                }
            }
            return arrayList;
        }
        return CollectionsKt.toList(this.recentMeasurements.epochs);
    }

    public final void setBackgroundEnabled(boolean enabled) {
        GnssMonitor gnssMonitor = this.monitor;
        // The preference is written first, then a policy copy built from enabled is published, and
        // update lets the monitor act on the new state.
        gnssMonitor.preferences.edit().putBoolean("background", enabled).apply();
        MutableStateFlow mutableState = gnssMonitor.mutableState;
        GnssMonitoringPolicy policy = GnssMonitoringPolicy.copy((GnssMonitoringPolicy) gnssMonitor.state.getValue(), false, enabled, null, false, false, 29);
        mutableState.getClass();
        mutableState.setValue(policy);
        gnssMonitor.update();
    }

    /**
     * A start always leaves any replay first. If the screen is not in the foreground, the start is
     * stored in startPending instead of reaching the monitor. A stop is applied at once and clears
     * any pending start.
     */
    public final void onStartRequested(boolean start) {
        if (start) {
            resetPlayback();
        }
        boolean waitForForeground = start && !this.inForeground;
        this.startPending = waitForForeground;
        if (waitForForeground) {
            return;
        }
        this.monitor.setRequested(start);
    }

    public final void setUserVisible(boolean visible) {
        LinkedHashSet owners;
        this.inForeground = visible;
        // Leaving the foreground during playback stops it, because togglePlayback takes the playing
        // branch.
        if (!visible && ((Playback) this.playbackFlow.getValue()).playing) {
            togglePlayback();
        }
        GnssMonitor gnssMonitor = this.monitor;
        MutableStateFlow stateFlow = gnssMonitor.mutableState;
        StateFlow stateHolder = gnssMonitor.state;
        GnssMonitoringPolicy gnssMonitoringPolicy = (GnssMonitoringPolicy) stateHolder.getValue();
        if (visible) {
            Set current = ((GnssMonitoringPolicy) stateHolder.getValue()).visibleOwners;
            Integer boxedId = instanceId;
            current.getClass();
            // Builds a new set rather than changing the current one, because the published policy
            // must be replaced, not altered in place; adding an id already present has no effect.
            owners = new LinkedHashSet(MapsKt.mapCapacity(current.size() + 1));
            owners.addAll(current);
            owners.add(boxedId);
        } else {
            owners = (LinkedHashSet) SetsKt.minus(((GnssMonitoringPolicy) stateHolder.getValue()).visibleOwners, instanceId);
        }
        GnssMonitoringPolicy gnssMonitoringPolicy2 = GnssMonitoringPolicy.copy(gnssMonitoringPolicy, false, false, owners, false, false, 27);
        stateFlow.getClass();
        stateFlow.setValue(gnssMonitoringPolicy2);
        gnssMonitor.update();
        // The pending start is sent only after the owner set is published, so the monitor already
        // counts this screen as visible.
        if (visible && this.startPending) {
            this.startPending = false;
            gnssMonitor.setRequested(true);
        }
    }

    /**
     * Toggles playback. If playing, it cancels and marks it stopped. Otherwise, when loaded with a
     * loaded recording, it starts a PlaybackLoop under a new playback generation.
     */
    public final void togglePlayback() {
        SessionReplay recording;
        MutableStateFlow mutableState = this.playbackFlow;
        if (((Playback) mutableState.getValue()).playing) {
            Job job = this.playbackJob;
            if (job != null) {
                job.cancel(null);
            }
            mutableState.setValue(Playback.copy((Playback) mutableState.getValue(), 0, false, 7));
            return;
        }
        if (((Playback) mutableState.getValue()).loaded && (recording = this.loadedRecording) != null) {
            Job job = this.playbackJob;
            if (job != null) {
                job.cancel(null);
            }
            // The new generation is stored before launching, so the loop receives the current
            // value and any earlier loop holds an older one.
            int generation = this.playbackGeneration + 1;
            this.playbackGeneration = generation;
            mutableState.setValue(Playback.copy((Playback) mutableState.getValue(), 0, true, 7));
            this.playbackJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlaybackLoop(this, generation, recording, null));
        }
    }

    @Override
    public final void onCleared() {
        Job job = this.playbackJob;
        if (job != null) {
            job.cancel(null);
        }
        GnssMonitor gnssMonitor = this.monitor;
        StateFlow stateHolder = gnssMonitor.state;
        // requested survives only while the policy's background flag is set or other owners
        // remain. For example, requested true, background false and owners {this} leave an empty
        // set, so requested becomes false.
        LinkedHashSet owners = (LinkedHashSet) SetsKt.minus(((GnssMonitoringPolicy) stateHolder.getValue()).visibleOwners, this.instanceId);
        MutableStateFlow mutableState = gnssMonitor.mutableState;
        GnssMonitoringPolicy gnssMonitoringPolicy = GnssMonitoringPolicy.copy((GnssMonitoringPolicy) stateHolder.getValue(), ((GnssMonitoringPolicy) stateHolder.getValue()).requested && (((GnssMonitoringPolicy) stateHolder.getValue()).background || !owners.isEmpty()), false, owners, false, false, 26);
        mutableState.getClass();
        mutableState.setValue(gnssMonitoringPolicy);
        gnssMonitor.update();
    }
}
