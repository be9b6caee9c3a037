/*
 * Trace event carrying a CompletableDeferred result handle. Equality and hashing delegate entirely
 * to that deferred, so two instances are equal only when they hold equal deferreds, and toString
 * renders Clear(result=...).
 */
package app.trace;

import kotlinx.coroutines.CompletableDeferred;

public final class ClearEvent implements TraceEvent {
    public final CompletableDeferred result;

    public ClearEvent(CompletableDeferred value) {
        this.result = value;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ClearEvent) && this.result.equals(((ClearEvent) obj).result);
        }
        return true;
    }

    public final int hashCode() {
        return this.result.hashCode();
    }

    public final String toString() {
        return "Clear(result=" + this.result + ")";
    }
}
