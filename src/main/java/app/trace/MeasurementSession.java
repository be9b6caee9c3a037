package app.trace;

public final class MeasurementSession {
    public Long firstFixMs;
    public Long lastFixMs;
    public long startNanos;
    public ReceiverState state;
    public long sessionId;
    public int satelliteCount;
    public int usedInFixCount;

    /**
     * Active only for the current sessionId while WAITING or RECEIVING; callbacks carrying an
     * older id fail this check.
     */
    public final boolean isActive(long j) {
        return j == this.sessionId && w4.h.C(new ReceiverState[]{ReceiverState.WAITING, ReceiverState.RECEIVING}).contains(this.state);
    }

    public final void reset(long j) {
        // Does nothing for stale or inactive sessions.
        if (!isActive(j)) {
            return;
        }
        this.firstFixMs = null;
        this.lastFixMs = null;
        this.satelliteCount = 0;
        this.usedInFixCount = 0;
        this.startNanos = ((Number) ElapsedRealtimeClock.CLOCK.a()).longValue();
        this.state = ReceiverState.WAITING;
    }
}
