/*
 * Applied as a Kotlin function to a GnssSnapshot, it returns a copy refreshed from one measurement
 * epoch. It takes the latest assessments, a history map and a copied transition list from the
 * recorder's measurement buffer. It filters the epoch's signals and AGC levels and reads a
 * ReceiverClock from the GnssClock. It then passes all of these, together with the network offset,
 * to GnssSnapshot.copy.
 */
package app.gnss;

import android.location.GnssClock;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Fills an epoch snapshot with tracker results, finite satellite measurements, finite AGC levels and
 * receiver clock readings.
 */
public final class SnapshotBuilder implements Function1 {
    public final GnssClock clock;
    public final long epochElapsedMs;
    public final LinkedHashMap agcLevels;
    public final Double networkMinusGnssMs;
    public final GnssRecorder recorder;
    public final ArrayList signals;
    public final boolean hasSignal;

    public SnapshotBuilder(boolean hasSignal, long epochElapsedMs, GnssRecorder recorder, ArrayList signals, LinkedHashMap agcLevels, GnssClock clock, Double networkMinusGnssMs) {
        this.hasSignal = hasSignal;
        this.epochElapsedMs = epochElapsedMs;
        this.recorder = recorder;
        this.signals = signals;
        this.agcLevels = agcLevels;
        this.clock = clock;
        this.networkMinusGnssMs = networkMinusGnssMs;
    }

    @Override
    public final Object invoke(Object t) {
        GnssSnapshot snapshot = (GnssSnapshot) t;
        // Throws NullPointerException when called with null.
        snapshot.getClass();
        // With a signal the epoch time replaces the raw elapsed time; otherwise the
        // snapshot's own value, possibly null, is kept.
        Long rawElapsedMs = this.hasSignal ? Long.valueOf(this.epochElapsedMs) : snapshot.rawElapsedMs;
        List assessments = (List) this.recorder.measurementBuffer.latest;
        Map history = this.recorder.measurementBuffer.snapshot();
        // toList makes a new list, so later additions to the buffer's transitions do not change
        // the list stored in the snapshot.
        List transitions = CollectionsKt.toList(this.recorder.measurementBuffer.transitions);
        // keep only finite values (drops NaN and infinities)
        ArrayList finiteSignals = new ArrayList<>();
        for (Object next : this.signals) {
            RawSignal signal = (RawSignal) next;
            // A signal is dropped when cn0 is not finite, or when pseudorangeRate is null or not
            // finite. For example, a cn0 of NaN fails because Math.abs(NaN) <= MAX_VALUE is false.
            if (Math.abs(signal.cn0) <= Double.MAX_VALUE && signal.pseudorangeRate != null && Math.abs(signal.pseudorangeRate) <= Double.MAX_VALUE) {
                finiteSignals.add(next);
            }
        }
        Map finiteAgcLevels = new LinkedHashMap<>();
        for (Object next : this.agcLevels.entrySet()) {
            Map.Entry entry = (Map.Entry) next;
            // AGC values must be Numbers; NaN and infinite entries are dropped and insertion
            // order is kept.
            if (Math.abs(((Number) entry.getValue()).doubleValue()) <= Double.MAX_VALUE) {
                finiteAgcLevels.put(entry.getKey(), entry.getValue());
            }
        }
        // Time nanos and the discontinuity count are always read. Each optional clock field
        // becomes null when the clock lacks it, and the two double fields also become null when
        // NaN or infinite.
        ReceiverClock receiverClock = new ReceiverClock(
            this.clock.getTimeNanos(),
            this.clock.hasFullBiasNanos() ? Long.valueOf(this.clock.getFullBiasNanos()) : null,
            this.clock.hasBiasNanos() && Math.abs(this.clock.getBiasNanos()) <= Double.MAX_VALUE ? Double.valueOf(this.clock.getBiasNanos()) : null,
            this.clock.hasLeapSecond() ? Integer.valueOf(this.clock.getLeapSecond()) : null,
            this.clock.hasTimeUncertaintyNanos() && Math.abs(this.clock.getTimeUncertaintyNanos()) <= Double.MAX_VALUE ? Double.valueOf(this.clock.getTimeUncertaintyNanos()) : null,
            this.clock.getHardwareClockDiscontinuityCount()
        );
        // The epoch time is passed again here as a Long, alongside rawElapsedMs, which equals it
        // only when hasSignal is true.
        return GnssSnapshot.copy(snapshot, null, null, null, rawElapsedMs, null, null, Boolean.TRUE, assessments, history, transitions, 0L, this.networkMinusGnssMs, finiteSignals, receiverClock, finiteAgcLevels, null, 0L, Long.valueOf(this.epochElapsedMs), null, 361527);
    }
}
