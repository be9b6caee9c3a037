/*
 * Immutable value record of one measured signal. It holds identity, carrier-to-noise, timing,
 * pseudorange-rate and accumulated-delta-range values with their uncertainties, plus the two raw
 * status masks. Nullable fields are boxed, so an absent value is null rather than a sentinel
 * number. Equality, hashing and the text form each cover all fourteen fields in declaration order,
 * so two signals are interchangeable in sets or maps only when every field matches.
 */
package app.gnss;

import kotlin.jvm.internal.Intrinsics;

/**
 * Full per-signal diagnostic fields.
 */
public final class RawSignal {
    /** Signal identity. */
    public final SignalKey key;
    /** Space-vehicle identifier. */
    public final int svid;
    /** Carrier-to-noise density, in dB-Hz. */
    public final double cn0;
    /** Carrier frequency in Hz, or {@code null}. */
    public final Double frequencyHz;
    /** Code type. */
    public final String codeType;
    /** Raw Android {@code State} bit mask. */
    public final int state;
    /** Received satellite time, in nanoseconds. */
    public final long receivedSvTimeNanos;
    /** One-sigma uncertainty for {@link #receivedSvTimeNanos}. */
    public final long receivedSvTimeUncertaintyNanos;
    /** Time offset, in nanoseconds. */
    public final double timeOffsetNanos;
    /** Pseudorange rate in m/s, or {@code null}. */
    public final Double pseudorangeRate;
    /** One-sigma pseudorange-rate uncertainty. */
    public final Double pseudorangeRateUncertainty;
    /** Raw Android ADR-state bit mask. */
    public final int adrState;
    /** Accumulated delta range in meters, or {@code null}. */
    public final Double adrMeters;
    /** One-sigma accumulated-delta-range uncertainty. */
    public final Double adrUncertainty;

    /** Creates detailed signal diagnostics. */
    public RawSignal(SignalKey key, int svid, double cn0, Double frequencyHz, String codeType, int state, long receivedSvTimeNanos, long receivedSvTimeUncertaintyNanos, double timeOffsetNanos, Double pseudorangeRate, Double pseudorangeRateUncertainty, int adrState, Double adrMeters, Double adrUncertainty) {
        // Stores each argument as given, with no range or null checks. key must be non-null, since
        // equals and hashCode call methods on it.
        this.key = key;
        this.svid = svid;
        this.cn0 = cn0;
        this.frequencyHz = frequencyHz;
        this.codeType = codeType;
        this.state = state;
        this.receivedSvTimeNanos = receivedSvTimeNanos;
        this.receivedSvTimeUncertaintyNanos = receivedSvTimeUncertaintyNanos;
        this.timeOffsetNanos = timeOffsetNanos;
        this.pseudorangeRate = pseudorangeRate;
        this.pseudorangeRateUncertainty = pseudorangeRateUncertainty;
        this.adrState = adrState;
        this.adrMeters = adrMeters;
        this.adrUncertainty = adrUncertainty;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-circuits to true; otherwise a different type or any single mismatched
        // field gives false.
        if (this != o) {
            if (o instanceof RawSignal) {
                RawSignal other = (RawSignal) o;
                // Primitive doubles use Double.compare rather than ==, so NaN equals NaN and 0.0
                // differs from -0.0, matching Double.hashCode. Boxed values go through
                // Double.equals with the same rules, and the chain stops at the first mismatch.
                if (key.equals(other.key) && svid == other.svid && Double.compare(cn0, other.cn0) == 0
                        && Intrinsics.areEqual(frequencyHz, other.frequencyHz)
                        && Intrinsics.areEqual(codeType, other.codeType) && state == other.state
                        && receivedSvTimeNanos == other.receivedSvTimeNanos
                        && receivedSvTimeUncertaintyNanos == other.receivedSvTimeUncertaintyNanos
                        && Double.compare(timeOffsetNanos, other.timeOffsetNanos) == 0
                        && Intrinsics.areEqual(pseudorangeRate, other.pseudorangeRate)
                        && Intrinsics.areEqual(pseudorangeRateUncertainty, other.pseudorangeRateUncertainty)
                        && adrState == other.adrState && Intrinsics.areEqual(adrMeters, other.adrMeters)
                        && Intrinsics.areEqual(adrUncertainty, other.adrUncertainty)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, with absent
        // values adding 0. For example, key hash 1 and svid 7 give (31 + 7) * 31 = 1178 before cn0
        // is added.
        int result = key.hashCode() * 31;
        result = (Integer.hashCode(svid) + result) * 31;
        result = (Double.hashCode(cn0) + result) * 31;
        result = (result + (frequencyHz == null ? 0 : frequencyHz.hashCode())) * 31;
        result = (result + (codeType == null ? 0 : codeType.hashCode())) * 31;
        // state and adrState are compared and hashed as whole masks, so signals that differ in any
        // single bit are unequal.
        result = (Integer.hashCode(state) + result) * 31;
        result = (Long.hashCode(receivedSvTimeNanos) + result) * 31;
        result = (Long.hashCode(receivedSvTimeUncertaintyNanos) + result) * 31;
        result = (Double.hashCode(timeOffsetNanos) + result) * 31;
        result = (result + (pseudorangeRate == null ? 0 : pseudorangeRate.hashCode())) * 31;
        result = (result + (pseudorangeRateUncertainty == null ? 0 : pseudorangeRateUncertainty.hashCode())) * 31;
        result = (Integer.hashCode(adrState) + result) * 31;
        result = (result + (adrMeters == null ? 0 : adrMeters.hashCode())) * 31;
        // The last field is added without a further multiply, which ends the fold.
        return result + (adrUncertainty != null ? adrUncertainty.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The state and adrState masks print as plain decimal ints, and absent values print as
        // null.
        return "RawSignal(key=" + key + ", svid=" + svid + ", cn0=" + cn0 + ", frequencyHz=" + frequencyHz
                + ", codeType=" + codeType + ", state=" + state + ", receivedSvTimeNanos=" + receivedSvTimeNanos
                + ", receivedSvTimeUncertaintyNanos=" + receivedSvTimeUncertaintyNanos
                + ", timeOffsetNanos=" + timeOffsetNanos + ", pseudorangeRate=" + pseudorangeRate
                + ", pseudorangeRateUncertainty=" + pseudorangeRateUncertainty + ", adrState=" + adrState
                + ", adrMeters=" + adrMeters + ", adrUncertainty=" + adrUncertainty + ")";
    }

}
