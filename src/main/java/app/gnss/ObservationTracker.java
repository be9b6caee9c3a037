/*
 * Turns a series of GNSS snapshots into a RadioObservation. It reports how long the current
 * active-or-waiting session has run, how much of that time measurements covered, and how many
 * distinct jam or spoof warnings it has seen. Call update once per epoch in time order, since it
 * compares each snapshot with the previous one. reset clears the session, so the next active or
 * waiting epoch starts a new one.
 */
package app.gnss;

import app.gnss2.StateOps;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ObservationTracker {
    /**
     * Accumulated covered time; it is capped at durationMs only in the returned observation.
     */
    public long checkedMs;
    public long durationMs;
    public GnssSnapshot lastSnapshot;
    /**
     * Session start time, which stays null until the first active or waiting epoch; timeline
     * warnings before it are not counted.
     */
    public Long anchorMs;
    /**
     * Holds timeline elapsedMs values, so two warnings at the same time count once.
     */
    public final LinkedHashSet warningIds = new LinkedHashSet();

    public ObservationTracker() {
        super();
    }

    public final void reset() {
        this.anchorMs = null;
        this.lastSnapshot = null;
        this.checkedMs = 0;
        this.durationMs = 0;
        this.warningIds.clear();
    }

    public final RadioObservation update(GnssSnapshot epochSnapshot) {
        long nowMs = epochSnapshot.nowMs;
        boolean entered = CollectionsKt.listOf(new GnssState[]{GnssState.ACTIVE, GnssState.WAITING}).contains(epochSnapshot.state);
        List trackedStates = CollectionsKt.listOf(new GnssState[]{GnssState.ACTIVE, GnssState.WAITING});
        boolean wasTracking = CollectionsKt.contains(trackedStates, this.lastSnapshot != null ? this.lastSnapshot.state : null);
        // a new session starts when the state turns active or waiting
        if (entered && !wasTracking) {
            this.reset();
            this.anchorMs = Long.valueOf(nowMs);
        }
        GnssSnapshot last = this.lastSnapshot;
        // Time accrues only when the previous epoch was already tracking and the clock did not go
        // backwards, so the first epoch of a session adds nothing.
        if (wasTracking && last != null && nowMs >= last.nowMs) {
            long elapsed = nowMs - (this.anchorMs != null ? this.anchorMs.longValue() : last.nowMs);
            this.durationMs = elapsed < 0L ? 0L : elapsed;
            if (StateOps.evaluate(last).evaluated > 0) {
                Iterable lastAssessments = last.assessments;
                ArrayList assessments = new ArrayList();
                for (Object next : lastAssessments) {
                    RadioAssessment assessment = (RadioAssessment) next;
                    if (assessment.hasDeltas() || assessment.hasInitial()) {
                        assessments.add(next);
                    }
                }
                ArrayList throughTimes = new ArrayList();
                for (Object next : assessments) {
                    RadioAssessment assessment = (RadioAssessment) next;
                    Long throughMs;
                    // Each kept assessment contributes its initial through time, else its own,
                    // else the previous snapshot's raw elapsed time; null candidates are skipped.
                    if (assessment.initial != null) {
                        throughMs = assessment.initial.throughMs;
                    } else {
                        throughMs = assessment.throughMs;
                        if (throughMs == null) {
                            throughMs = last.rawElapsedMs;
                        }
                    }
                    if (throughMs != null) {
                        throughTimes.add(throughMs);
                    }
                }
                Long max = CollectionsKt.maxOrNull((Iterable<Long>) throughTimes);
                // Example: with the previous epoch at 10,000 ms, now at 11,000 ms and the latest
                // through time at 10,200 ms, the span is min(11,000, 15,200) − 10,000 = 1,000 ms.
                // A through time of 4,000 ms gives a negative span, which adds 0.
                if (max != null) {
                    // checked time reaches at most 5 s past the latest measurement
                    long span = Math.min(nowMs, max.longValue() + 5000) - last.nowMs;
                    this.checkedMs = this.checkedMs + (span >= 0L ? span : 0L);
                }
            }
        }
        // Warnings are still gathered after the state leaves active or waiting, because anchorMs
        // stays set until the next reset.
        if (this.anchorMs != null) {
            Iterable timeline = epochSnapshot.timeline;
            ArrayList warnings = new ArrayList();
            for (Object next : timeline) {
                TimelineEvent entry = (TimelineEvent) next;
                if (entry.elapsedMs >= this.anchorMs.longValue()
                        && CollectionsKt.listOf(new SessionEvent[]{SessionEvent.JAM, SessionEvent.SPOOF}).contains(entry.kind)) {
                    warnings.add(next);
                }
            }
            for (Object next : warnings) {
                this.warningIds.add(Long.valueOf(((TimelineEvent) next).elapsedMs));
            }
        }
        this.lastSnapshot = epochSnapshot;
        long duration = this.durationMs;
        return new RadioObservation(duration, this.checkedMs > duration ? duration : this.checkedMs, this.warningIds.size());
    }
}
