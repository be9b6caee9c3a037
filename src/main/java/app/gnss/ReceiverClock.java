/*
 * Immutable value record of one receiver-clock reading. The hardware time and discontinuity count
 * are always present, while the bias, leap-second and uncertainty values are null when absent.
 * Equality, hashing and the text form cover all six fields.
 */
package app.gnss;

import kotlin.jvm.internal.Intrinsics;

/**
 * Receiver clock state presented by Android.
 */
public final class ReceiverClock {
    /** Hardware clock time in nanoseconds. */
    public final long timeNanos;
    /** Full clock bias in nanoseconds, or {@code null}. */
    public final Long fullBiasNanos;
    /** Clock bias in nanoseconds, or {@code null}. */
    public final Double biasNanos;
    /** Leap seconds, or {@code null}. */
    public final Integer leapSeconds;
    /** One-sigma clock-bias uncertainty. */
    public final Double uncertaintyNanos;
    /** Hardware clock discontinuity count. */
    public final int discontinuities;

    /** Creates a receiver-clock snapshot. */
    public ReceiverClock(long timeNanos, Long fullBiasNanos, Double biasNanos, Integer leapSeconds, Double uncertaintyNanos, int discontinuities) {
        // No validation is done; a null optional is stored as is and treated as an absent value
        // throughout.
        this.timeNanos = timeNanos;
        this.fullBiasNanos = fullBiasNanos;
        this.biasNanos = biasNanos;
        this.leapSeconds = leapSeconds;
        this.uncertaintyNanos = uncertaintyNanos;
        this.discontinuities = discontinuities;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReceiverClock)) {
            return false;
        }
        ReceiverClock other = (ReceiverClock) o;
        // The cheap primitive time check runs first, and false is returned at the first differing
        // field.
        if (timeNanos != other.timeNanos) {
            return false;
        }
        // Nullable fields match when both are null or their boxed equals agrees, so a Long bias of
        // 0 never equals a null bias.
        if (!Intrinsics.areEqual(fullBiasNanos, other.fullBiasNanos)) {
            return false;
        }
        if (!Intrinsics.areEqual(biasNanos, other.biasNanos)) {
            return false;
        }
        if (!Intrinsics.areEqual(leapSeconds, other.leapSeconds)) {
            return false;
        }
        if (!Intrinsics.areEqual(uncertaintyNanos, other.uncertaintyNanos)) {
            return false;
        }
        return discontinuities == other.discontinuities;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-based fold in equals' field order, with nulls adding 0. For example,
        // timeNanos 2 with every optional null and 0 discontinuities yields 2 * 31^5 = 57,258,302.
        int result = Long.hashCode(timeNanos) * 31;
        result = (result + (fullBiasNanos == null ? 0 : fullBiasNanos.hashCode())) * 31;
        result = (result + (biasNanos == null ? 0 : biasNanos.hashCode())) * 31;
        result = (result + (leapSeconds == null ? 0 : leapSeconds.hashCode())) * 31;
        result = (result + (uncertaintyNanos != null ? uncertaintyNanos.hashCode() : 0)) * 31;
        return Integer.hashCode(discontinuities) + result;
    }

    @Override
    public String toString() {
        // Absent values print as null.
        return "ReceiverClock(timeNanos=" + timeNanos + ", fullBiasNanos=" + fullBiasNanos + ", biasNanos="
                + biasNanos + ", leapSeconds=" + leapSeconds + ", uncertaintyNanos=" + uncertaintyNanos
                + ", discontinuities=" + discontinuities + ")";
    }

}
