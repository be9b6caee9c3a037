/*
 * Immutable value record pairing a MeasurementKind with an elapsed-time stamp and a wall-clock
 * stamp, compared and hashed over all three fields.
 */
package app.gnss;

public final class MeasurementEvent {
    public final long elapsedMs;
    /**
     * MeasurementSelectionHandler shows elapsedMs in seconds instead whenever this is 0 or
     * negative.
     */
    public final long wallMs;
    public final app.gnss.MeasurementKind kind;

    public MeasurementEvent(long elapsedMs, long wallMs, app.gnss.MeasurementKind kind) {
        this.elapsedMs = elapsedMs;
        this.wallMs = wallMs;
        this.kind = kind;
    }

    @java.lang.Override
    public final boolean equals(@org.jetbrains.annotations.Nullable java.lang.Object other) {
        if (this == other) return true;
        if (!(other instanceof app.gnss.MeasurementEvent)) return false;
        app.gnss.MeasurementEvent otherEvent = (app.gnss.MeasurementEvent) other;
        if (this.elapsedMs != otherEvent.elapsedMs) return false;
        if (this.wallMs != otherEvent.wallMs) return false;
        return this.kind == otherEvent.kind;
    }

    @java.lang.Override
    public final int hashCode() {
        // kind must be non-null or this throws NullPointerException; equals compares kind by
        // identity, which is sound for enum constants.
        int result = java.lang.Long.hashCode(this.elapsedMs);
        result = 31 * result + java.lang.Long.hashCode(this.wallMs);
        result = 31 * result + this.kind.hashCode();
        return result;
    }

    @java.lang.Override
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "MeasurementEvent(elapsedMs=" + this.elapsedMs + ", wallMs=" + this.wallMs + ", kind=" + this.kind + ")";
    }
}
