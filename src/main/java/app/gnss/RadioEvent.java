/*
 * Pairs a radio assessment with a wall-clock time in milliseconds. Two events are equal when both
 * the time and the assessment match.
 */
package app.gnss;

public final class RadioEvent {
    public final long wallMs;
    public final RadioAssessment assessment;

    public RadioEvent(long wallMs, RadioAssessment assessment) {
        this.wallMs = wallMs;
        this.assessment = assessment;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadioEvent)) {
            return false;
        }
        RadioEvent radioEvent = (RadioEvent) other;
        // Delegates to RadioAssessment.equals, so events match only when the times and all ten
        // assessment fields match.
        return this.wallMs == radioEvent.wallMs && this.assessment.equals(radioEvent.assessment);
    }

    @Override
    public final int hashCode() {
        return (Long.hashCode(this.wallMs) * 31) + this.assessment.hashCode();
    }

    @Override
    public final String toString() {
        return "RadioEvent(wallMs=" + this.wallMs + ", assessment=" + this.assessment + ")";
    }
}
