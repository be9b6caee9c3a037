/*
 * Immutable value record of one timestamped receiver reading, whose equality, hash and text form
 * cover all five fields. cn0 and agc are boxed, so a missing reading is null.
 */
package app.gnss;

import kotlin.jvm.internal.Intrinsics;

/**
 * One timestamped receiver snapshot.
 */
public final class RadioSample {
    /** Elapsed time associated with the snapshot. */
    public final long elapsedMs;
    /** Wall-clock time associated with the snapshot. */
    public final long wallMs;
    /** C/N0, in dB-Hz. */
    public final Double cn0;
    /** Receiver AGC level. */
    public final Double agc;
    /** Number of signals. */
    public final int signalCount;

    /** Creates a timestamped snapshot. */
    public RadioSample(long elapsedMs, long wallMs, Double cn0, Double agc, int signalCount) {
        this.elapsedMs = elapsedMs;
        this.wallMs = wallMs;
        this.cn0 = cn0;
        this.agc = agc;
        this.signalCount = signalCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RadioSample)) {
            return false;
        }
        RadioSample other = (RadioSample) o;
        if (elapsedMs != other.elapsedMs) {
            return false;
        }
        if (wallMs != other.wallMs) {
            return false;
        }
        // Nullable doubles compare through Double.equals: two nulls match, null never matches a
        // value, and NaN matches NaN.
        if (!Intrinsics.areEqual(cn0, other.cn0)) {
            return false;
        }
        if (!Intrinsics.areEqual(agc, other.agc)) {
            return false;
        }
        return signalCount == other.signalCount;
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals order with multiplier 31, with null readings adding 0, so
        // equal samples always hash alike.
        int result = Long.hashCode(elapsedMs) * 31;
        result = (Long.hashCode(wallMs) + result) * 31;
        result = (result + (cn0 == null ? 0 : cn0.hashCode())) * 31;
        result = (result + (agc != null ? agc.hashCode() : 0)) * 31;
        return Integer.hashCode(signalCount) + result;
    }

    @Override
    public String toString() {
        // Nulls print as null, for example RadioSample(elapsedMs=5, wallMs=9, cn0=null, agc=null,
        // signalCount=0).
        return "RadioSample(elapsedMs=" + elapsedMs + ", wallMs=" + wallMs + ", cn0=" + cn0 + ", agc=" + agc
                + ", signalCount=" + signalCount + ")";
    }

}
