package app.gnss;

import android.location.GnssClock;

import j5.l_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills an epoch snapshot with tracker results, finite satellite measurements, finite extras and
 * receiver clock readings.
 */
public final class SnapshotBuilder implements l_2 {
    public final GnssClock clock;
    public final long fallbackTime;
    public final LinkedHashMap extras;
    public final Double scale;
    public final GnssRecorder session;
    public final ArrayList satellites;
    public final boolean useOverrideTime;

    public SnapshotBuilder(boolean useOverrideTime, long fallbackTime, GnssRecorder gnssSession, ArrayList arrayList, LinkedHashMap linkedHashMap, GnssClock clock, Double d) {
        this.useOverrideTime = useOverrideTime;
        this.fallbackTime = fallbackTime;
        this.session = gnssSession;
        this.satellites = arrayList;
        this.extras = linkedHashMap;
        this.clock = clock;
        this.scale = d;
    }

    @Override
    public final Object j(Object t) {
        GnssSnapshot snapshot = (GnssSnapshot) t;
        snapshot.getClass();
        // With useOverrideTime the fallback time replaces the raw elapsed time; otherwise the
        // snapshot's own value, possibly null, is kept.
        Long l = this.useOverrideTime ? Long.valueOf(this.fallbackTime) : snapshot.rawElapsedMs;
        List orNull = (List) this.session.trackerState.latest;
        Map trailingMean = this.session.trackerState.snapshot();
        List warnings = w4.i_2.a0(this.session.trackerState.transitions);
        // keep only finite values (drops NaN and infinities)
        ArrayList validSatellites = new ArrayList<>();
        for (Object next : this.satellites) {
            RawSignal satellite = (RawSignal) next;
            if (Math.abs(satellite.cn0) <= Double.MAX_VALUE && satellite.pseudorangeRate != null && Math.abs(satellite.pseudorangeRate) <= Double.MAX_VALUE) {
                validSatellites.add(next);
            }
        }
        Map filteredExtras = new LinkedHashMap<>();
        for (Object next : this.extras.entrySet()) {
            Map.Entry entry = (Map.Entry) next;
            // Extras values must be Numbers; NaN and infinite entries are dropped and insertion
            // order is kept.
            if (Math.abs(((Number) entry.getValue()).doubleValue()) <= Double.MAX_VALUE) {
                filteredExtras.put(entry.getKey(), entry.getValue());
            }
        }
        // Clock fields the hardware does not report, or whose values are not finite, become null.
        // Time nanos and the discontinuity count are always read.
        ReceiverClock receiverClock = new ReceiverClock(
            this.clock.getTimeNanos(),
            this.clock.hasFullBiasNanos() ? Long.valueOf(this.clock.getFullBiasNanos()) : null,
            this.clock.hasBiasNanos() && Math.abs(this.clock.getBiasNanos()) <= Double.MAX_VALUE ? Double.valueOf(this.clock.getBiasNanos()) : null,
            this.clock.hasLeapSecond() ? Integer.valueOf(this.clock.getLeapSecond()) : null,
            this.clock.hasTimeUncertaintyNanos() && Math.abs(this.clock.getTimeUncertaintyNanos()) <= Double.MAX_VALUE ? Double.valueOf(this.clock.getTimeUncertaintyNanos()) : null,
            this.clock.getHardwareClockDiscontinuityCount()
        );
        return GnssSnapshot.copy(snapshot, null, null, null, l, null, null, Boolean.TRUE, orNull, trailingMean, warnings, 0L, this.scale, validSatellites, receiverClock, filteredExtras, null, 0L, Long.valueOf(this.fallbackTime), null, 361527);
    }
}
