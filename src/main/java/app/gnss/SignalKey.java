/*
 * Immutable key naming a band within a constellation. Two keys are equal when both the
 * constellation and the band match, and hashCode uses the same two fields. label builds display
 * text through GnssUtils.
 */
package app.gnss;

public final class SignalKey {
    public final int constellation;
    @org.jetbrains.annotations.NotNull
    public final java.lang.String band;

    /**
     * Arguments come band first, then constellation, the reverse of the field order; since the
     * types differ, swapping them does not compile.
     */
    public SignalKey(@org.jetbrains.annotations.NotNull java.lang.String band, int constellation) {
        this.constellation = constellation;
        this.band = band;
    }

    @org.jetbrains.annotations.NotNull
    public final java.lang.String label() {
        return GnssUtils.constellationName(this.constellation) + " " + this.band;
    }

    @java.lang.Override
    public final boolean equals(@org.jetbrains.annotations.Nullable java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof app.gnss.SignalKey)) return false;
        app.gnss.SignalKey otherKey = (app.gnss.SignalKey) other;
        if (this.constellation != otherKey.constellation) return false;
        // band is declared NotNull and is dereferenced without a check, so a null band would throw
        // here and in hashCode.
        return this.band.equals(otherKey.band);
    }

    @java.lang.Override
    public final int hashCode() {
        int result = java.lang.Integer.hashCode(this.constellation);
        result = 31 * result + this.band.hashCode();
        return result;
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "SignalKey(constellation=" + this.constellation + ", band=" + this.band + ")";
    }
}
