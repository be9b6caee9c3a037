/*
 * Immutable value record for one satellite's signal, keyed by constellation and svid, with cn0,
 * azimuth, elevation, a used flag, an optional frequency and two further flags. Because every
 * field is final, withUsed builds a changed copy instead of mutating. label and signalKey derive
 * display text and a SignalKey through GnssUtils. equals compares all nine fields, floats with
 * Float.compare and the frequency null-aware, and hashCode mixes the same fields in the same
 * order.
 */
package app.gnss;

import kotlin.jvm.internal.Intrinsics;

/** One satellite signal as listed on the diagnostics screens. */
public final class SatelliteSignal {
    public final int constellation;
    public final int svid;
    public final float cn0;
    public final float azimuth;
    public final float elevation;
    public final boolean used;
    /**
     * May be null; equals treats two nulls as equal and hashCode counts null as 0.
     */
    public final java.lang.Double frequencyHz;
    public final boolean ephemeris;
    public final boolean almanac;

    public SatelliteSignal(int constellation, int svid, float cn0, float azimuth, float elevation, boolean used, java.lang.Double frequencyHz, boolean ephemeris, boolean almanac) {
        this.constellation = constellation;
        this.svid = svid;
        this.cn0 = cn0;
        this.azimuth = azimuth;
        this.elevation = elevation;
        this.used = used;
        this.frequencyHz = frequencyHz;
        this.ephemeris = ephemeris;
        this.almanac = almanac;
    }

    /** A copy of {@code signal} with its used flag replaced. */
    @org.jetbrains.annotations.NotNull
    public static app.gnss.SatelliteSignal withUsed(app.gnss.SatelliteSignal signal, boolean used) {
        // Every field except used is carried over as is; the boxed frequencyHz reference is
        // shared, which is harmless because Double is immutable.
        return new app.gnss.SatelliteSignal(
            signal.constellation,
            signal.svid,
            signal.cn0,
            signal.azimuth,
            signal.elevation,
            used,
            signal.frequencyHz,
            signal.ephemeris,
            signal.almanac
        );
    }

    @org.jetbrains.annotations.NotNull
    public final java.lang.String label() {
        // For svid 12 this gives the constellation name from GnssUtils, then a space, then 12.
        return GnssUtils.constellationName(this.constellation) + " " + this.svid;
    }

    /** The signal band of this satellite, derived from {@link #frequencyHz}. */
    @org.jetbrains.annotations.NotNull
    public final app.gnss.SignalKey signalKey() {
        // frequencyHz is passed through even when null, so bandLabel receives that case too.
        return GnssUtils.bandLabel(this.constellation, this.frequencyHz);
    }

    @java.lang.Override
    public final boolean equals(@org.jetbrains.annotations.Nullable java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof app.gnss.SatelliteSignal)) return false;
        app.gnss.SatelliteSignal otherSignal = (app.gnss.SatelliteSignal) other;
        if (this.constellation != otherSignal.constellation) return false;
        if (this.svid != otherSignal.svid) return false;
        // Float.compare rather than != makes NaN equal to NaN and tells 0.0f from -0.0f, which
        // matches Float.hashCode, so equal signals still hash equally.
        if (java.lang.Float.compare(this.cn0, otherSignal.cn0) != 0) return false;
        if (java.lang.Float.compare(this.azimuth, otherSignal.azimuth) != 0) return false;
        if (java.lang.Float.compare(this.elevation, otherSignal.elevation) != 0) return false;
        if (this.used != otherSignal.used) return false;
        if (!Intrinsics.areEqual(this.frequencyHz, otherSignal.frequencyHz)) return false;
        if (this.ephemeris != otherSignal.ephemeris) return false;
        return this.almanac == otherSignal.almanac;
    }

    @java.lang.Override
    public final int hashCode() {
        // Hashes exactly the fields equals compares, so equal signals hash equally. Each step is
        // (fieldHash + result) * 31, the last field without the multiply. Reordering steps changes
        // every hash value.
        int result = java.lang.Integer.hashCode(this.constellation) * 31;
        result = (java.lang.Integer.hashCode(this.svid) + result) * 31;
        result = (java.lang.Float.hashCode(this.cn0) + result) * 31;
        result = (java.lang.Float.hashCode(this.azimuth) + result) * 31;
        result = (java.lang.Float.hashCode(this.elevation) + result) * 31;
        result = (java.lang.Boolean.hashCode(this.used) + result) * 31;
        java.lang.Double frequencyHz = this.frequencyHz;
        // A null frequency adds 0 here, matching the null-aware areEqual check in equals.
        result = (result + (frequencyHz == null ? 0 : frequencyHz.hashCode())) * 31;
        result = (java.lang.Boolean.hashCode(this.ephemeris) + result) * 31;
        // A Boolean hashes to 1231 for true and 1237 for false, and almanac is added without a
        // multiply, so flipping only almanac changes the hash by exactly 6.
        return java.lang.Boolean.hashCode(this.almanac) + result;
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "SatelliteSignal(constellation=" + this.constellation + ", svid=" + this.svid + ", cn0=" + this.cn0 + ", azimuth=" + this.azimuth + ", elevation="
                + this.elevation + ", used=" + this.used + ", frequencyHz=" + this.frequencyHz + ", ephemeris=" + this.ephemeris + ", almanac=" + this.almanac + ")";
    }
}
