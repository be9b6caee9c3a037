/*
 * Static tests over a RawSignal's state and adrState bitfields, plus helpers that build a
 * MeasurementId from a signal and append a timestamped MeasurementEvent. Each test is a bitwise
 * AND that treats any set bit as true.
 */
package app.gnss;

import android.location.GnssMeasurement;

import java.util.List;

/** State helpers for raw measurements (GnssMeasurement state and ADR bits). */
public class MeasurementUtils {
    public static boolean isLocked(RawSignal signal) {
        return (signal.state & GnssMeasurement.STATE_CODE_LOCK) != 0;
    }

    // Time of week or GLONASS time of day decoded or known.
    public static boolean hasTimeSync(RawSignal signal) {
        return (signal.state & 0xC088) != 0;
    }

    public static boolean isAdrValid(RawSignal signal) {
        return (signal.adrState & GnssMeasurement.ADR_STATE_VALID) != 0;
    }

    // Valid, without a reset or cycle slip.
    public static boolean isAdrContinuous(RawSignal signal) {
        return isAdrValid(signal) && (signal.adrState & 6) == 0;
    }

    public static MeasurementId signalOf(RawSignal signal) {
        return new MeasurementId(signal.key, signal.svid, signal.codeType, signal.frequencyHz);
    }

    // The event's wall time is the epoch's wall time moved back by the measurement's age.
    public static void addEvent(List events, long elapsedMs, GnssSnapshot epoch, MeasurementKind kind) {
        // Example: wallMs 1,000,000, nowMs 50,000 and elapsedMs 49,200 give 1,000,000 − 800 =
        // 999,200.
        events.add(new MeasurementEvent(elapsedMs, epoch.wallMs - (epoch.nowMs - elapsedMs), kind));
    }
}
