package app.gnss;

import app.ui.Preconditions;

import java.util.List;

/**
 * Replays recorded snapshots through the same detector, satellite table and smoother used live.
 * The last computed record is cached, so stepping forward only processes entries after lastIndex.
 */
public final class SatelliteStateTracker {
    public Long lastReportTimeMillis;
    public GnssState previousStatus;
    public final List inputs;
    public final MeasurementBuffer measurementBuffer;
    public final JamSpoofDetector satelliteTable;
    public final ObservationTracker carrierSmoother;
    public int lastIndex;
    public GnssSnapshot currentRecord;

    public SatelliteStateTracker(List inputs) {
        this.inputs = inputs;
        this.measurementBuffer = new MeasurementBuffer();
        this.satelliteTable = new JamSpoofDetector();
        this.carrierSmoother = new ObservationTracker();
        // -1 means no input has been processed yet.
        this.lastIndex = -1;
        this.currentRecord = new GnssSnapshot(null, null, null, null, null, null, null, 0L, null, null, null, null, 0L, null, 524287);
        // An empty input list is rejected at construction.
        if (inputs.isEmpty()) {
            Preconditions.throwIllegalArgument("Failed requirement.");
            throw null;
        }
    }

    public final GnssSnapshot advanceTo(int index) {
        List inputs = this.inputs;
        // The index must lie within inputs. Asking for the current index again returns the cached
        // record without any work.
        if (index >= 0 && index < inputs.size()) {
            int lastIndex = this.lastIndex;
            MeasurementBuffer measurementBuffer = this.measurementBuffer;
            JamSpoofDetector satelliteTable = this.satelliteTable;
            ObservationTracker carrierSmoother = this.carrierSmoother;
            // Going backwards: replay from the start
            if (index < lastIndex) {
                measurementBuffer.samplesByKey.clear();
                measurementBuffer.transitions.clear();
                measurementBuffer.seenKeys.clear();
                measurementBuffer.clearAll();
                ((w4.g_2) satelliteTable.window).clear();
                satelliteTable.wasActive = false;
                satelliteTable.lastFix = null;
                satelliteTable.lastRaw = null;
                satelliteTable.lastClock = null;
                ((java.util.Map) satelliteTable.patterns).clear();
                carrierSmoother.reset();
                this.lastIndex = -1;
                this.lastReportTimeMillis = null;
                this.previousStatus = null;
            }
            while (true) {
                int i = this.lastIndex;
                if (i >= index) {
                    return this.currentRecord;
                }
                this.lastIndex = i + 1;
                GnssSnapshot gnssSnapshot = (GnssSnapshot) inputs.get(i + 1);
                GnssState[] pair1 = new GnssState[2];
                pair1[0] = GnssState.ACTIVE;
                pair1[1] = GnssState.WAITING;
                boolean contains = w4.j_2.y(pair1).contains(gnssSnapshot.state);
                GnssState gnssState = this.previousStatus;
                GnssState[] pair2 = new GnssState[2];
                pair2[0] = GnssState.ACTIVE;
                pair2[1] = GnssState.WAITING;
                // contains2 is true only when entering ACTIVE or WAITING from another state, or
                // from null on the first entry. That clears the detector's seen keys and state.
                boolean contains2 = contains & (!w4.i_2.F(w4.j_2.y(pair2), gnssState));
                if (contains) {
                    if (contains2) {
                        measurementBuffer.seenKeys.clear();
                        measurementBuffer.clearAll();
                    }
                } else {
                    // Inactive entries clear only the detector window.
                    measurementBuffer.clearWindow();
                }
                this.previousStatus = gnssSnapshot.state;
                Long l = gnssSnapshot.measurementElapsedMs;
                Long l2 = l != null ? l : gnssSnapshot.rawElapsedMs;
                if (contains && (l2 != null)) {
                    long j = gnssSnapshot.nowMs - l2.longValue();
                    // The age must be 0..5000 ms, matching the live five-second window. A
                    // timestamp equal to the last fed one is skipped, so an epoch repeated across
                    // snapshots is counted once.
                    if (0 <= j && j < 5001 && !l2.equals(this.lastReportTimeMillis)) {
                        measurementBuffer.update(new RadioEpoch(l2.longValue(), gnssSnapshot.wallMs - j, gnssSnapshot.measurements, gnssSnapshot.agcLevels));
                        this.lastReportTimeMillis = l2;
                    }
                }
                GnssSnapshot gnssSnapshot2 = this.currentRecord;
                // Inactive entries carry the previous assessments forward.
                List list = contains ? (List) measurementBuffer.latest : gnssSnapshot2.assessments;
                GnssSnapshot newSnapshot = GnssSnapshot.copy(gnssSnapshot, null, null, null, null, null, null, null, list, measurementBuffer.snapshot(), w4.i_2.a0(measurementBuffer.transitions), 0, null, null, null, null, null, 0, null, null, 523391);
                GnssSnapshot newRecord = newSnapshot;
                this.currentRecord = newRecord;
                // The order matters: the table processes the record that already holds the
                // detector output, and the smoother then sees the table's result.
                newSnapshot = GnssSnapshot.copy(newRecord, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, satelliteTable.process(newRecord, gnssSnapshot.wallMs), 0, null, null, 491519);
                newRecord = newSnapshot;
                this.currentRecord = newRecord;
                newSnapshot = GnssSnapshot.copy(newRecord, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, 0, null, carrierSmoother.update(newRecord), 262143);
                newRecord = newSnapshot;
                this.currentRecord = newRecord;
            }
        }
        Preconditions.throwIllegalArgument("Failed requirement.");
        return null;
    }
}
