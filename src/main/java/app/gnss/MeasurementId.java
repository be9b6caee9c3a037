package app.gnss;

import kotlin.jvm.internal.Intrinsics;

public final class MeasurementId {
    public final SignalKey key;
    public final int svid;
    public final String code;
    public final Double frequencyHz;

    public MeasurementId(SignalKey signalKey, int i, String str, Double d) {
        this.key = signalKey;
        this.svid = i;
        this.code = str;
        this.frequencyHz = d;
    }

    /**
     * Example: label "X", svid 12, code "C" gives "X · 12 · C". The code part is dropped when it
     * is null. Frequency is not shown, so two ids can print alike without being equal.
     */
    public final String describe() {
        String label = this.key.label();
        String str = this.code;
        String str2 = "";
        if (str != null) {
            str2 = " · ".concat(str);
        }
        return label + " · " + this.svid + str2;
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
        // All four fields must match. Code and frequency may be null.
        if (this.key.equals(measurementId.key) && this.svid == measurementId.svid && Intrinsics.areEqual(this.code, measurementId.code) && Intrinsics.areEqual(this.frequencyHz, measurementId.frequencyHz)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int a = b1.b_2.a(this.svid, this.key.hashCode() * 31, 31);
        String str = this.code;
        int i = 0;
        // A null code or frequency adds 0 to the hash.
        int hashCode = (a + (str == null ? 0 : str.hashCode())) * 31;
        Double d = this.frequencyHz;
        if (d != null) {
            i = d.hashCode();
        }
        return hashCode + i;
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
