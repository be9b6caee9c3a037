/*
 * Trace event carrying a CompletableDeferred result handle. Equality and hashing delegate entirely
 * to that deferred, so two instances are equal only when they hold equal deferreds, and toString
 * renders Snapshot(result=...).
 */
package app.trace;

import kotlinx.coroutines.CompletableDeferred;

public final class SnapshotEvent implements TraceEvent {
    public final CompletableDeferred result;

    public SnapshotEvent(CompletableDeferred value) {
        this.result = value;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof SnapshotEvent) && this.result.equals(((SnapshotEvent) obj).result);
        }
        return true;
    }

    public final int hashCode() {
        return this.result.hashCode();
    }

    public final String toString() {
        return "Snapshot(result=" + this.result + ")";
    }
}
