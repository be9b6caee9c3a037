/*
 * Immutable result of ObservationTracker.update: session duration, covered time and distinct
 * warning count, with equals, hashCode and toString over all three fields.
 */
package app.gnss;

public final class RadioObservation {
    public final long checkedMs;
    public final long durationMs;
    public final int warnings;

    /**
     * The third argument is stored in warnings, and ObservationTracker passes checkedMs already
     * capped at durationMs.
     */
    public RadioObservation(long durationMs, long checkedMs, int checks) {
        this.durationMs = durationMs;
        this.checkedMs = checkedMs;
        this.warnings = checks;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RadioObservation)) {
            return false;
        }
        if (this.durationMs != ((RadioObservation)object).durationMs) {
            return false;
        }
        if (this.checkedMs != ((RadioObservation)object).checkedMs) {
            return false;
        }
        if (this.warnings != ((RadioObservation)object).warnings) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the usual 31-multiplier combination over the same fields that equals compares, so
        // equal values hash alike.
        return (Long.hashCode(this.durationMs) * 31 + Long.hashCode(this.checkedMs)) * 31 + Integer.hashCode(this.warnings);
    }

    public final String toString() {
        return "RadioObservation(durationMs=" + this.durationMs + ", checkedMs=" + this.checkedMs + ", warnings=" + this.warnings + ")";
    }
}
