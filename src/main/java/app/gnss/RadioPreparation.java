/*
 * Immutable value pairing a SignalKey with a collected count, a required count and an optional
 * number of remaining seconds; equals, hashCode and toString each use all four fields.
 */
package app.gnss;

import kotlin.jvm.internal.Intrinsics;

/** Collection progress of a signal key. */
public final class RadioPreparation {
    public final SignalKey key;
    public final int collected;
    public final int required;
    /**
     * May be null; equals compares it with areEqual and hashCode counts null as 0.
     */
    public final Long remainingSeconds;

    public RadioPreparation(final SignalKey key, final int collected, final int required, final Long remainingSeconds) {
        this.key = key;
        this.collected = collected;
        this.required = required;
        this.remainingSeconds = remainingSeconds;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RadioPreparation)) {
            return false;
        }
        final RadioPreparation radioPreparation = (RadioPreparation) o;
        // Two instances are equal only when key, both counts and remainingSeconds all match,
        // including both remainingSeconds being null.
        return Intrinsics.areEqual(this.key, radioPreparation.key) && this.collected == radioPreparation.collected && this.required == radioPreparation.required && Intrinsics.areEqual(this.remainingSeconds, radioPreparation.remainingSeconds);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash: for key hash h, collected c, required r and null
        // remainingSeconds the result is ((h*31 + c)*31 + r)*31 + 0.
        int n = this.key.hashCode() * 31;
        n = (Integer.hashCode(this.collected) + n) * 31;
        n = (Integer.hashCode(this.required) + n) * 31;
        final Long remainingSeconds = this.remainingSeconds;
        final int n2 = (remainingSeconds != null) ? remainingSeconds.hashCode() : 0;
        return n + n2;
    }

    @Override
    public final String toString() {
        return "RadioPreparation(key=" + this.key + ", collected=" + this.collected + ", required=" + this.required + ", remainingSeconds=" + this.remainingSeconds + ")";
    }
}
