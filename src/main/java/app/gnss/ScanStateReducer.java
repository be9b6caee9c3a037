/*
 * Maps a snapshot to a copy whose state is IDLE or ERROR, chosen by the flag given at
 * construction.
 */
package app.gnss;

import kotlin.jvm.functions.Function1;

public final class ScanStateReducer implements Function1 {
    public final boolean idle;

    public ScanStateReducer(boolean idle) {
        this.idle = idle;
    }

    @Override
    public final Object invoke(Object o) {
        GnssSnapshot it = (GnssSnapshot) o;
        return GnssSnapshot.copy(it, this.idle ? GnssState.IDLE : GnssState.ERROR, null, null, null, null, null, null, null, null, null, 0L, null, null, null, null, null, 0L, null, null, 522234);
    }
}
