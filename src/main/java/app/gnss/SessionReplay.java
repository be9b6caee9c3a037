/*
 * Rebuilds the snapshot for any position in a recorded list by feeding the entries, in order,
 * through its own buffer, detector and tracker. advanceTo is the one entry point: a forward move
 * continues from lastIndex, while a backward move resets all three parts and the carried fields
 * and replays from the first entry. lastMeasuredAt, previousState and currentSnapshot carry state
 * from one entry to the next. It holds no lock of its own; ReplaySeekTask calls it under the view
 * model's replay mutex.
 */
package app.gnss;

import app.ui.Preconditions;

import collections.RingBuffer;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Replays recorded snapshots through the same measurement buffer, jam/spoof detector and
 * observation tracker used live.
 * The last computed record is cached, so stepping forward only processes entries after lastIndex.
 */
public final class SessionReplay {
    /**
     * Time of the last measurement fed to the buffer, used to skip an epoch that is repeated in
     * later entries.
     */
    public Long lastMeasuredAt;
    /**
     * State of the previously processed entry; it is null before the first entry, which makes a
     * running first entry count as a session start.
     */
    public GnssState previousState;
    public final List epochs;
    public final MeasurementBuffer measurementBuffer;
    public final JamSpoofDetector jamSpoofDetector;
    public final ObservationTracker observationTracker;
    public int lastIndex;
    /**
     * The result for lastIndex, returned again when the same index is requested.
     */
    public GnssSnapshot currentSnapshot;

    public SessionReplay(List epochs) {
        this.epochs = epochs;
        this.measurementBuffer = new MeasurementBuffer();
        this.jamSpoofDetector = new JamSpoofDetector();
        this.observationTracker = new ObservationTracker();
        // -1 means no input has been processed yet.
        this.lastIndex = -1;
        // This blank snapshot is only read when entry 0 is not running, as the source of its
        // carried-forward assessments.
        this.currentSnapshot = new GnssSnapshot(null, null, null, null, null, null, null, 0L, null, null, null, null, 0L, null, 524287);
        // An empty input list is rejected at construction.
        if (epochs.isEmpty()) {
            Preconditions.throwIllegalArgument("Failed requirement.");
            throw null;
        }
    }

    public final GnssSnapshot advanceTo(int index) {
        // The index must lie within epochs. Asking for the current index again returns the cached
        // record without any work.
        if (index >= 0 && index < epochs.size()) {
            int lastIndex = this.lastIndex;
            // Going backwards: replay from the start
            if (index < lastIndex) {
                measurementBuffer.samplesByKey.clear();
                measurementBuffer.transitions.clear();
                measurementBuffer.seenKeys.clear();
                measurementBuffer.clearAll();
                ((RingBuffer) jamSpoofDetector.window).clear();
                jamSpoofDetector.wasActive = false;
                jamSpoofDetector.lastFix = null;
                jamSpoofDetector.lastRaw = null;
                jamSpoofDetector.lastClock = null;
                ((java.util.Map) jamSpoofDetector.patterns).clear();
                observationTracker.reset();
                this.lastIndex = -1;
                this.lastMeasuredAt = null;
                this.previousState = null;
            }
            // Each pass processes the entry after lastIndex: with lastIndex 2 and index 5, entries
            // 3, 4 and 5 are processed and the snapshot of entry 5 is returned.
            while (true) {
                int processed = this.lastIndex;
                if (processed >= index) {
                    return this.currentSnapshot;
                }
                this.lastIndex = processed + 1;
                GnssSnapshot epoch = (GnssSnapshot) epochs.get(processed + 1);
                GnssState[] runningStates = new GnssState[2];
                runningStates[0] = GnssState.ACTIVE;
                runningStates[1] = GnssState.WAITING;
                boolean running = CollectionsKt.listOf(runningStates).contains(epoch.state);
                GnssState previousState = this.previousState;
                GnssState[] previousRunningStates = new GnssState[2];
                previousRunningStates[0] = GnssState.ACTIVE;
                previousRunningStates[1] = GnssState.WAITING;
                // sessionStarted is true only when entering ACTIVE or WAITING from another state, or
                // from null on the first entry. That clears the detector's seen keys and state.
                boolean sessionStarted = running & (!CollectionsKt.contains(CollectionsKt.listOf(previousRunningStates), previousState));
                if (running) {
                    if (sessionStarted) {
                        measurementBuffer.seenKeys.clear();
                        measurementBuffer.clearAll();
                    }
                } else {
                    // Inactive entries clear only the detector window.
                    measurementBuffer.clearWindow();
                }
                this.previousState = epoch.state;
                Long measurementElapsedMs = epoch.measurementElapsedMs;
                // An entry without a measurement time falls back to its raw elapsed time; with
                // neither, nothing is fed to the buffer.
                Long measuredAt = measurementElapsedMs != null ? measurementElapsedMs : epoch.rawElapsedMs;
                if (running && (measuredAt != null)) {
                    long age = epoch.nowMs - measuredAt.longValue();
                    // The age must be 0..5000 ms, matching the live five-second window. A
                    // timestamp equal to the last fed one is skipped, so an epoch repeated across
                    // snapshots is counted once.
                    if (0 <= age && age < 5001 && !measuredAt.equals(this.lastMeasuredAt)) {
                        // The wall time of the measurement is the entry's wall clock minus the
                        // age: nowMs 10000 and measuredAt 8500 give age 1500, so the time used is
                        // wallMs less 1500.
                        measurementBuffer.update(new RadioEpoch(measuredAt.longValue(), epoch.wallMs - age, epoch.measurements, epoch.agcLevels));
                        this.lastMeasuredAt = measuredAt;
                    }
                }
                GnssSnapshot previousSnapshot = this.currentSnapshot;
                // Inactive entries carry the previous assessments forward.
                List list = running ? (List) measurementBuffer.latest : previousSnapshot.assessments;
                // The entry is copied with the buffer's assessments (or the carried ones), the
                // buffer snapshot and a list copy of its transitions.
                GnssSnapshot newSnapshot = GnssSnapshot.copy(epoch, null, null, null, null, null, null, null, list, measurementBuffer.snapshot(), CollectionsKt.toList(measurementBuffer.transitions), 0, null, null, null, null, null, 0, null, null, 523391);
                GnssSnapshot newRecord = newSnapshot;
                this.currentSnapshot = newRecord;
                // The order matters: the jam/spoof detector processes the record that already
                // holds the buffer's output, and the observation tracker then sees its result.
                newSnapshot = GnssSnapshot.copy(newRecord, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, jamSpoofDetector.process(newRecord, epoch.wallMs), 0, null, null, 491519);
                newRecord = newSnapshot;
                this.currentSnapshot = newRecord;
                newSnapshot = GnssSnapshot.copy(newRecord, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, 0, null, observationTracker.update(newRecord), 262143);
                newRecord = newSnapshot;
                this.currentSnapshot = newRecord;
            }
        }
        // An index outside 0 to size minus 1 ends here with the failed requirement.
        Preconditions.throwIllegalArgument("Failed requirement.");
        return null;
    }
}
