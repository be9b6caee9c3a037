/*
 * Maps saved tracks to location rows as one step of a flow. Each list it receives becomes one list
 * of LocationUiModel rows of the same size and order. That list is passed to downstream.emit with
 * the same continuation, so a suspension downstream also suspends this emit.
 */
package app.location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.tracks.db.SavedTrack;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Turns each emitted list of saved tracks into TRACK rows (titled by name, subtitled with the
 * start point) and hands them on to downstream.
 */
public final class TrackRowsCollector implements FlowCollector {
    public final FlowCollector downstream;

    public TrackRowsCollector(FlowCollector downstream) {
        this.downstream = downstream;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        List tracks = (List) obj;
        ArrayList rows = new ArrayList(CollectionsKt.collectionSizeOrDefault(tracks, 10));
        for (SavedTrack track : (List<SavedTrack>) tracks) {
            // A track with no points gets 0.0, 0.0 as its position and a subtitle of zeros, such
            // as "0.000000 · 0.000000".
            Pair start = (Pair) CollectionsKt.getOrNull(track.points, 0);
            double lat = start != null ? ((Number) start.getFirst()).doubleValue() : 0.0;
            double lng = start != null ? ((Number) start.getSecond()).doubleValue() : 0.0;
            String subtitle = String.format("%.6f · %.6f", Arrays.copyOf(new Object[]{lat, lng}, 2));
            // Mask 0 makes a TRACK row that keeps lastIndex and usedAt.
            rows.add(new LocationUiModel(track.id, track.name, subtitle, lat, lng, track.isFavorite, track.lastPointIndex, track.lastUsedAt, null, 0));
        }
        return downstream.emit(rows, continuation);
    }
}
