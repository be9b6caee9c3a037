// The jamming/spoofing evaluation of a snapshot for the timeline, the observation
// time and the radio tab.
package app.gnss2;

import app.gnss.CollectionStatus;
import app.gnss.GnssSnapshot;
import app.gnss.GnssState;
import app.gnss.RadioAssessment;
import app.gnss.RadioMonitor;
import app.gnss.ReferenceDriftState;
import app.gnss.SessionEvent;
import app.gnss.TimelineEvent;

/**
 * Builds the RadioMonitor summary from a snapshot's assessments, timeline and state; nothing in
 * the snapshot is changed.
 */
public final class StateOps {
    // Library part (kotlin ExceptionsKt): attaches a secondary failure to the one reported.
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        kotlin.ExceptionsKt.addSuppressed(target, suppressed);
    }

    // An assessment counts while its comparison ends at most 5 s before the snapshot.
    public static boolean isInWindow(RadioAssessment assessment, GnssSnapshot snapshot) {
        // The delta comparison's end time is used when present, else the initial comparison's; an
        // assessment with neither is never in the window.
        Long throughMs = assessment.hasDeltas() ? assessment.throughMs
                : assessment.hasInitial() ? Long.valueOf(assessment.initial.throughMs) : null;
        // With nowMs 20000, an end at 16000 (4000 ms earlier) counts, one at 14000 does not, and
        // neither does one later than nowMs.
        return throughMs != null && snapshot.nowMs - throughMs >= 0L && snapshot.nowMs - throughMs <= 5000L;
    }

    public static RadioMonitor evaluate(GnssSnapshot snapshot) {
        Long measuredAt = snapshot.measurementElapsedMs != null ? snapshot.measurementElapsedMs : snapshot.rawElapsedMs;
        // The age is null when the snapshot has neither timestamp.
        Long ageMs = measuredAt == null ? null : Long.valueOf(snapshot.nowMs - measuredAt);
        int evaluated = 0;
        int recent = 0;
        int reference = 0;
        int progress = 0;
        boolean change = false;
        for (Object item : snapshot.assessments) {
            RadioAssessment assessment = (RadioAssessment) item;
            // Progress of the best signal towards the 60 samples a comparison needs, in percent.
            progress = Math.max(progress, Math.min(assessment.samples, 60) * 100 / 60);
            if (isInWindow(assessment, snapshot)) {
                evaluated++;
                recent += assessment.hasDeltas() ? 1 : 0;
                reference += assessment.hasInitial() ? 1 : 0;
                change |= assessment.isSuspicious();
            }
        }
        TimelineEvent latest = null;
        for (Object item : snapshot.timeline) {
            TimelineEvent event = (TimelineEvent) item;
            // The last jamming or spoofing event in timeline order is kept.
            if (event.kind == SessionEvent.JAM || event.kind == SessionEvent.SPOOF) {
                latest = event;
            }
        }
        CollectionStatus status;
        // The checks run in order, so a stopped session is STOPPED even with fresh assessments;
        // only an explicit false rawSupported gives UNAVAILABLE, and null passes on.
        if (snapshot.state != GnssState.ACTIVE && snapshot.state != GnssState.WAITING) {
            status = CollectionStatus.STOPPED;
        } else if (Boolean.FALSE.equals(snapshot.rawSupported)) {
            status = CollectionStatus.UNAVAILABLE;
        } else if (!snapshot.isRawFresh()) {
            status = CollectionStatus.WAITING;
        } else if (evaluated == 0) {
            status = CollectionStatus.COLLECTING;
        } else {
            status = change ? CollectionStatus.CHANGE : CollectionStatus.NO_CHANGE;
        }
        // With no jam or spoof event, or no assessment in the window, the drift is UNKNOWN.
        ReferenceDriftState drift = latest == null || evaluated == 0 ? ReferenceDriftState.UNKNOWN
                : change ? ReferenceDriftState.STILL_DIFFERENT : ReferenceDriftState.RETURNED_TO_REFERENCE;
        return new RadioMonitor(status, ageMs, snapshot.assessments, evaluated, progress, recent, reference, latest, drift);
    }
}
