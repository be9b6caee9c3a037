/*
 * Holds one set of radio readings, timestamped in both elapsed and wall-clock milliseconds, with a
 * list of signals and a map of AGC values. Equality compares all four fields.
 */
package app.gnss;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RadioEpoch {
    public final long elapsedMs;
    public final long wallMs;
    /**
     * Equality uses the collections' own equals, so signal order matters but AGC map entry order
     * does not.
     */
    public final List signals;
    public final Map agc;

    public RadioEpoch(long elapsedMs, long wallMs, List signals, Map agc) {
        this.elapsedMs = elapsedMs;
        this.wallMs = wallMs;
        this.signals = signals;
        this.agc = agc;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadioEpoch)) {
            return false;
        }
        RadioEpoch radioEpoch = (RadioEpoch) other;
        return this.elapsedMs == radioEpoch.elapsedMs &&
            this.wallMs == radioEpoch.wallMs &&
            Intrinsics.areEqual(this.signals, radioEpoch.signals) &&
            Intrinsics.areEqual(this.agc, radioEpoch.agc);
    }

    @Override
    public final int hashCode() {
        // signals and agc are dereferenced directly here, so hashCode needs both to be non-null.
        return (((((Long.hashCode(this.elapsedMs) * 31) + Long.hashCode(this.wallMs)) * 31) + this.signals.hashCode()) * 31) + this.agc.hashCode();
    }

    @Override
    public final String toString() {
        return "RadioEpoch(elapsedMs=" + this.elapsedMs + ", wallMs=" + this.wallMs + ", signals=" + this.signals + ", agc=" + this.agc + ")";
    }
}
