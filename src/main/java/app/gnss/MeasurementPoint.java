/*
 * Immutable record of one sample at elapsedMs, holding four optional readings and two flags that
 * tell the chart to start a new line segment. A null reading means that value is absent for the
 * sample. equals, hashCode and toString all cover the same seven fields.
 */
package app.gnss;

import kotlin.jvm.internal.Intrinsics;

public final class MeasurementPoint {
    /**
     * Splits the line only in the ADR series.
     */
    public final boolean adrBreakBefore;
    public final Double adr;
    public final Double agc;
    /**
     * Splits the line in every series.
     */
    public final boolean breakBefore;
    public final Double cn0;
    public final long elapsedMs;
    public final Double prr;

    public MeasurementPoint(long elapsedMs, Double cn0, Double agc, Double prr, Double adr, boolean breakBefore, boolean adrBreakBefore) {
        this.elapsedMs = elapsedMs;
        this.cn0 = cn0;
        this.agc = agc;
        this.prr = prr;
        this.adr = adr;
        this.breakBefore = breakBefore;
        this.adrBreakBefore = adrBreakBefore;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeasurementPoint)) {
            return false;
        }
        MeasurementPoint measurementPoint = (MeasurementPoint) obj;
        // areEqual treats two nulls as equal and compares boxed Doubles with equals, so NaN equals
        // NaN and 0.0 differs from -0.0.
        return this.elapsedMs == measurementPoint.elapsedMs && Intrinsics.areEqual(this.cn0, measurementPoint.cn0) && Intrinsics.areEqual(this.agc, measurementPoint.agc) && Intrinsics.areEqual(this.prr, measurementPoint.prr) && Intrinsics.areEqual(this.adr, measurementPoint.adr) && this.breakBefore == measurementPoint.breakBefore && this.adrBreakBefore == measurementPoint.adrBreakBefore;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with the multiplier 31, and a null reading
        // contributes 0.
        int hash = Long.hashCode(this.elapsedMs) * 31;
        Double cn0 = this.cn0;
        int hash2 = (hash + (cn0 == null ? 0 : cn0.hashCode())) * 31;
        Double agc = this.agc;
        int hash3 = (hash2 + (agc == null ? 0 : agc.hashCode())) * 31;
        Double prr = this.prr;
        int hash4 = (hash3 + (prr == null ? 0 : prr.hashCode())) * 31;
        Double adr = this.adr;
        return Boolean.hashCode(this.adrBreakBefore) + ((Boolean.hashCode(this.breakBefore) + ((hash4 + (adr != null ? adr.hashCode() : 0)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "MeasurementPoint(elapsedMs=" + this.elapsedMs + ", cn0=" + this.cn0 + ", agc=" + this.agc + ", prr=" + this.prr + ", adr=" + this.adr + ", breakBefore=" + this.breakBefore + ", adrBreakBefore=" + this.adrBreakBefore + ")";
    }
}
