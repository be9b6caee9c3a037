/*
 * Mutable state of the current GNSS receiver session, shared by the listeners and
 * HardwareGnssSource. A caller counts as active only when its id matches and the state is WAITING
 * or RECEIVING, while isCurrent checks the id alone.
 */
package app.trace;

import kotlin.collections.SetsKt;

public final class MeasurementSession {
    public Long lastStatusAtMillis;
    public Long lastMeasurementAtMillis;
    public long startedAtMillis;
    public ReceiverState receiverState;
    public long sessionId;
    public int visibleSatellites;
    public int usedSatellites;

    public final boolean isActive(long sessionId) {
        return sessionId == this.sessionId && SetsKt.setOf(new ReceiverState[]{ReceiverState.WAITING, ReceiverState.RECEIVING}).contains(this.receiverState);
    }

    public final boolean isCurrent(long sessionId) {
        return sessionId == this.sessionId;
    }

    public final void reset(long sessionId) {
        // A stale id or a state such as OFF, ERROR or LOCATION_DISABLED leaves everything
        // unchanged, so reset cannot revive a stopped or failed session.
        if (!isActive(sessionId)) {
            return;
        }
        this.lastStatusAtMillis = null;
        this.lastMeasurementAtMillis = null;
        this.visibleSatellites = 0;
        this.usedSatellites = 0;
        // The start time restarts from the shared clock, and both timestamps return to null until
        // new callbacks arrive.
        this.startedAtMillis = ((Number) ElapsedRealtimeClock.CLOCK.invoke()).longValue();
        this.receiverState = ReceiverState.WAITING;
    }
}
