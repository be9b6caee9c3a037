/*
 * Turns GnssStatusCompat callbacks into recorder state updates, dropping any callback whose
 * captured generation no longer matches the recorder's. A first fix, a satellite status change and
 * a stop each become a reducer passed to updateState. Status changes are converted to a list of
 * SatelliteSignal values, one per reported satellite index.
 */
package app.gnss;

import android.location.GnssStatus;

import androidx.core.location.GnssStatusCompat;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Forwards GNSS status callbacks to the recorder while its registration generation is current. */
public final class GnssStatusListener extends GnssStatusCompat.Callback {
    /**
     * Captured at construction; once the recorder's stop increments its own counter, every
     * callback of this listener returns early.
     */
    public final int generation;
    public final GnssRecorder recorder;

    public GnssStatusListener(final int generation, final GnssRecorder recorder) {
        this.generation = generation;
        this.recorder = recorder;
    }

    @Override
    public final void onFirstFix(final int ttffMillis) {
        final GnssRecorder recorder = this.recorder;
        if (this.generation == recorder.generation) {
            recorder.updateState(new TimeToFirstFixReducer(ttffMillis, 1));
        }
    }

    @Override
    public final void onSatelliteStatusChanged(final GnssStatusCompat statusEvent) {
        // Reads the wrapped platform GnssStatus directly rather than going through the compat
        // accessors.
        final GnssStatus status = statusEvent.wrapped;
        final GnssRecorder recorder = this.recorder;
        if (this.generation != recorder.generation) {
            return;
        }
        // Indices 0 to count minus 1; a count of 0 yields an empty list, which is still published.
        final IntRange indexRange = RangesKt.until(0, status.getSatelliteCount());
        final ArrayList<SatelliteSignal> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indexRange, 10));
        final Iterator iterator = indexRange.iterator();
        while (true) {
            final IntProgressionIterator indices = (IntProgressionIterator) iterator;
            if (!indices.hasNext()) {
                break;
            }
            final int nextInt = indices.nextInt();
            // The carrier frequency is boxed only when the status reports one, otherwise null is
            // stored.
            list.add(new SatelliteSignal(status.getConstellationType(nextInt), status.getSvid(nextInt), status.getCn0DbHz(nextInt), status.getAzimuthDegrees(nextInt), status.getElevationDegrees(nextInt), status.usedInFix(nextInt), status.hasCarrierFrequencyHz(nextInt) ? Double.valueOf(status.getCarrierFrequencyHz(nextInt)) : null, status.hasEphemerisData(nextInt), status.hasAlmanacData(nextInt)));
        }
        recorder.updateState(new SnapshotReducer(3, list));
    }

    @Override
    public final void onStopped() {
        if (this.generation != recorder.generation) {
            return;
        }
        // The measurement window is cleared before the stop event is published, so detectors
        // running inside updateState see an empty window.
        recorder.measurementBuffer.clearWindow();
        recorder.updateState(new MonitorEventReducer(15));
    }
}
