/*
 * Immutable identity for one measurement, built from a signal key, a satellite number, an optional
 * code and an optional frequency. Equality and hashing cover all four fields and allow nulls, so
 * equal ids hash alike and can serve as map keys. describe() renders a short human-readable label.
 */
package app.gnss;

import kotlin.jvm.internal.Intrinsics;

public final class MeasurementId {
    public final SignalKey key;
    public final int svid;
    public final String code;
    public final Double frequencyHz;

    public MeasurementId(SignalKey key, int svid, String code, Double frequencyHz) {
        this.key = key;
        this.svid = svid;
        this.code = code;
        this.frequencyHz = frequencyHz;
    }

    /**
     * Joins the key label and svid with " · " and appends the code only when present. For example,
     * label "L", svid 12 and code "C" give "L · 12 · C", while a null code gives "L · 12".
     */
    public final String describe() {
        String label = this.key.label();
        String code = this.code;
        String codePart = "";
        if (code != null) {
            codePart = " · ".concat(code);
        }
        return label + " · " + this.svid + codePart;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeasurementId)) {
            return false;
        }
        MeasurementId measurementId = (MeasurementId) obj;
        // The null-aware comparisons let two ids match when both lack a code or a frequency. The
        // boxed Double is compared with equals, so two NaN frequencies count as equal.
        if (this.key.equals(measurementId.key) && this.svid == measurementId.svid && Intrinsics.areEqual(this.code, measurementId.code) && Intrinsics.areEqual(this.frequencyHz, measurementId.frequencyHz)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier chain over key, svid, code and frequency, with null fields
        // adding 0, which keeps the hash consistent with equals.
        int result = (Integer.hashCode(this.svid) + this.key.hashCode() * 31) * 31;
        String code = this.code;
        int frequencyHash = 0;
        int hashCode = (result + (code == null ? 0 : code.hashCode())) * 31;
        Double frequencyHz = this.frequencyHz;
        if (frequencyHz != null) {
            frequencyHash = frequencyHz.hashCode();
        }
        return hashCode + frequencyHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MeasurementId(key=");
        sb.append(this.key);
        sb.append(", svid=");
        sb.append(this.svid);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", frequencyHz=");
        sb.append(this.frequencyHz);
        sb.append(")");
        return sb.toString();
    }
}
