/*
 * Immutable value for one session timeline entry: elapsed and wall times, the event kind, and an
 * optional signal key and assessment. equals and hashCode cover all five fields, with null key or
 * evidence handled, so equal events hash alike. JamSpoofDetector compares these events by
 * reference when trimming its buffer, not with equals.
 */
package app.gnss;

import kotlin.jvm.internal.Intrinsics;

public final class TimelineEvent {
    public final long elapsedMs;
    public final long wallMs;
    public final SessionEvent kind;
    /**
     * Null for session-level events such as START or FIX_LOST; set only for per-signal events.
     */
    public final SignalKey key;
    public final RadioAssessment evidence;

    public TimelineEvent(long elapsedMs, long wallMs, SessionEvent kind, SignalKey key, RadioAssessment evidence) {
        this.elapsedMs = elapsedMs;
        this.wallMs = wallMs;
        this.kind = kind;
        this.key = key;
        this.evidence = evidence;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimelineEvent)) {
            return false;
        }
        TimelineEvent timelineEvent = (TimelineEvent) obj;
        if (this.elapsedMs == timelineEvent.elapsedMs && this.wallMs == timelineEvent.wallMs && this.kind == timelineEvent.kind && Intrinsics.areEqual(this.key, timelineEvent.key) && Intrinsics.areEqual(this.evidence, timelineEvent.evidence)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in order with a factor of 31, and a null key or evidence adds 0.
        int hashCode = ((((this.kind.hashCode() + ((Long.hashCode(this.wallMs) + (Long.hashCode(this.elapsedMs) * 31)) * 31)) * 31) + (this.key == null ? 0 : this.key.hashCode()))) * 31;
        RadioAssessment radioAssessment = this.evidence;
        return hashCode + (radioAssessment != null ? radioAssessment.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "GnssTimelineEvent(elapsedMs=" + this.elapsedMs + ", wallMs=" + this.wallMs + ", kind=" + this.kind + ", key=" + this.key + ", evidence=" + this.evidence + ")";
    }
}
