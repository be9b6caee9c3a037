/*
 * Turns successive GNSS snapshots into a bounded timeline of session events, keeping the previous
 * fix, raw, clock and per-signal finding state in fields between calls. process compares each
 * snapshot with that state and calls emit for each transition, and emit appends to a ring buffer
 * capped at 300 events. The same class also acts as a GMS connection-progress callback, posting
 * binding reports to the manager's handler and passing failures to the connection registered for
 * its key.
 */
package app.gnss;

import app.gnss2.StateOps;
import collections.RingBuffer;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.ApiClientConnection;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.ServiceBindingReportRunnable;
import com.google.android.gms.common.internal.BaseGmsClient;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fields change role with the constructor. process and emit need the no-argument form (window is
 * RingBuffer, patterns a LinkedHashMap). dispatch and a need the three-argument form. Using the wrong
 * pair fails with ClassCastException.
 */
public final class JamSpoofDetector
        implements BaseGmsClient.ConnectionProgressReportCallbacks {
    /**
     * Holds the previous raw-freshness Boolean; null until the first active snapshot and after
     * every start or stop.
     */
    public Object lastRaw;
    /**
     * Holds the previous receiver-clock discontinuity count as an Integer, or null when none has
     * been seen yet.
     */
    public Object lastClock;
    public final Object window;
    public final Object patterns;
    /**
     * In detector use this is the previous fix Boolean, null after a reset. In the three-argument
     * form it holds the ApiKey that dispatch looks up.
     */
    public Object lastFix;
    public boolean wasActive;

    public JamSpoofDetector() {
        window = new RingBuffer();
        patterns = new LinkedHashMap();
    }

    public JamSpoofDetector(GoogleApiManager manager, Api.Client client, ApiKey key) {
        patterns = manager;
        lastRaw = null;
        lastClock = null;
        wasActive = false;
        window = client;
        lastFix = key;
    }

    public static final void emit(JamSpoofDetector detector, GnssSnapshot snapshot, long wallMs, SessionEvent kind, SignalKey key, RadioAssessment evidence) {
        RingBuffer window = (RingBuffer) detector.window;
        // elapsedMs comes from the snapshot's nowMs and wallMs from the caller, so one event
        // carries both clocks.
        window.addLast(new TimelineEvent(snapshot.nowMs, wallMs, kind, key, evidence));
        // Above 300 events, drop the oldest one that is not the latest jam/spoof event.
        while (window.size > 300) {
            // Scans from the newest end, so kept is the most recent JAM or SPOOF event, or null if
            // there is none.
            ListIterator it = window.listIterator(window.getSize());
            TimelineEvent kept = null;
            while (it.hasPrevious()) {
                TimelineEvent event = (TimelineEvent) it.previous();
                if (CollectionsKt.listOf(new SessionEvent[]{SessionEvent.JAM, SessionEvent.SPOOF}).contains(event.kind)) {
                    kept = event;
                    break;
                }
            }
            Iterator it2 = window.iterator();
            int index = 0;
            while (true) {
                if (!it2.hasNext()) {
                    index = -1;
                    break;
                }
                // The comparison is by reference. The first event that is not kept is removed,
                // which is the oldest event unless the oldest is kept, in which case index 1 goes.
                if ((TimelineEvent) it2.next() != kept) {
                    break;
                }
                index++;
            }
            window.removeAt(index);
        }
    }

    public void dispatch(ConnectionResult events) {
        // A key with no registered connection drops the failure without any action.
        ApiClientConnection target = (ApiClientConnection) ((GoogleApiManager) patterns).clientConnections.get((ApiKey) lastFix);
        if (target != null) {
            target.onConnectionFailed(events);
        }
    }

    /**
     * The report is posted to the manager's handler, so it runs on that handler's thread rather
     * than the caller's.
     */
    @Override
    public void onReportServiceBinding(ConnectionResult events) {
        ((GoogleApiManager) patterns).handler.post(new ServiceBindingReportRunnable(this, events));
    }

    public List process(GnssSnapshot snapshot, long wallMs) {
        LinkedHashMap findingsByKey = (LinkedHashMap) patterns;
        // Both ACTIVE and WAITING count as active, so moving between the two emits no START or
        // STOP.
        boolean contains = CollectionsKt.listOf(new GnssState[]{GnssState.ACTIVE, GnssState.WAITING}).contains(snapshot.state);
        // On each start or stop, all tracked state is cleared so the new session is not compared
        // with the old one. As a result, the first fresh fix after a reset emits FIX_FOUND, but
        // fresh raw data emits nothing until raw has once been seen as stale.
        if (contains != this.wasActive) {
            emit(this, snapshot, wallMs, contains ? SessionEvent.START : SessionEvent.STOP, null, null);
            this.lastFix = null;
            this.lastRaw = null;
            this.lastClock = null;
            findingsByKey.clear();
        }
        this.wasActive = contains;
        if (contains) {
            boolean isSatelliteFresh = snapshot.isSatelliteFresh();
            boolean hasFix = isSatelliteFresh && snapshot.countUsedSatellites() > 0;
            if (hasFix && !Intrinsics.areEqual((Boolean) this.lastFix, Boolean.TRUE)) {
                emit(this, snapshot, wallMs, SessionEvent.FIX_FOUND, null, null);
            }
            if (!hasFix && Intrinsics.areEqual((Boolean) this.lastFix, Boolean.TRUE)) {
                emit(this, snapshot, wallMs, SessionEvent.FIX_LOST, null, null);
            }
            this.lastFix = Boolean.valueOf(hasFix);
            if (!snapshot.isRawFresh() && Intrinsics.areEqual((Boolean) this.lastRaw, Boolean.TRUE)) {
                emit(this, snapshot, wallMs, SessionEvent.RAW_LOST, null, null);
            }
            if (snapshot.isRawFresh() && Intrinsics.areEqual((Boolean) this.lastRaw, Boolean.FALSE)) {
                emit(this, snapshot, wallMs, SessionEvent.RAW_RETURNED, null, null);
            }
            this.lastRaw = Boolean.valueOf(snapshot.isRawFresh());
            ReceiverClock receiverClock = snapshot.clock;
            if (receiverClock != null) {
                int discontinuities = receiverClock.discontinuities;
                Integer previous = (Integer) this.lastClock;
                // The first count after a reset is only recorded; CLOCK_RESET fires only when a
                // later count differs from it.
                if (previous != null && discontinuities != previous.intValue()) {
                    emit(this, snapshot, wallMs, SessionEvent.CLOCK_RESET, null, null);
                }
                this.lastClock = Integer.valueOf(discontinuities);
            }
            Iterable assessments = snapshot.assessments;
            ArrayList inWindow = new ArrayList();
            for (Object obj : assessments) {
                // Assessments outside the snapshot's window are skipped entirely, so they neither
                // emit events nor change the stored findings.
                if (StateOps.isInWindow((RadioAssessment) obj, snapshot)) {
                    inWindow.add(obj);
                }
            }
            for (Object obj : inWindow) {
                RadioAssessment assessment = (RadioAssessment) obj;
                SignalKey signalKey = assessment.key;
                RadioFinding radioFinding = (RadioFinding) findingsByKey.get(signalKey);
                int ordinal = assessment.resolvedFinding().ordinal();
                // Ordinal 4 ends any pattern stored for the key, emitting PATTERN_ENDED only if
                // one was stored. Ordinals 5 and 6 emit JAM for JAM_PATTERN and SPOOF otherwise,
                // but only when the finding differs from the stored one. Other ordinals leave the
                // map as it is.
                if (ordinal != 4) {
                    if (ordinal == 5 || ordinal == 6) {
                        if (radioFinding != assessment.resolvedFinding()) {
                            emit(this, snapshot, wallMs, assessment.resolvedFinding() == RadioFinding.JAM_PATTERN ? SessionEvent.JAM : SessionEvent.SPOOF, assessment.key, assessment);
                        }
                        findingsByKey.put(signalKey, assessment.resolvedFinding());
                    }
                } else {
                    if (radioFinding != null) {
                        emit(this, snapshot, wallMs, SessionEvent.PATTERN_ENDED, assessment.key, assessment);
                    }
                    findingsByKey.remove(signalKey);
                }
            }
        }
        // Returns a copy of the buffer, so the caller's list does not change on later emits.
        return CollectionsKt.toList((RingBuffer) window);
    }
}
