package app.gnss;

public final class ScanStateReducer implements j5.l_2 {
    public final boolean idle;

    public ScanStateReducer(boolean idle) {
        this.idle = idle;
    }

    @Override
    public final Object j(Object o) {
        GnssSnapshot it = (GnssSnapshot) o;
        // Returns a copy whose state is IDLE when idle and ERROR otherwise.
        return GnssSnapshot.copy(it, this.idle ? GnssState.IDLE : GnssState.ERROR, null, null, null, null, null, null, null, null, null, 0L, null, null, null, null, null, 0L, null, null, 522234);
    }
}
