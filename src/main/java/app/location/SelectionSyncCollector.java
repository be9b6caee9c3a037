/*
 * Receives the values of the view model's selection flows and writes each one where the rest of
 * the screen reads it. SelectionSync creates one collector per flow: kind 0 for favorite points, 1
 * for saved tracks and any other kind for telemetry maps. Each emit handles one value directly and
 * never suspends.
 */
package app.location;

import java.util.Map;

import app.tracks.db.FavoritePoint;
import app.tracks.db.SavedTrack;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * kind chooses one of three incoming value streams. Every branch returns Unit.INSTANCE after handling
 * the value.
 */
public final class SelectionSyncCollector implements FlowCollector {
    /**
     * Fixed at construction, it decides which cast emit applies, so a collector attached to a flow
     * of another value type throws ClassCastException on its first value.
     */
    public final int kind;
    public final MapViewModel viewModel;

    public SelectionSyncCollector(MapViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                FavoritePoint favoritePoint = (FavoritePoint) value;
                // A null favorite clears pendingFavoriteId instead of leaving the previous id in
                // place.
                this.viewModel.repository.pendingFavoriteId = favoritePoint != null ? new Long(favoritePoint.id) : null;
                return Unit.INSTANCE;
            case 1:
                SavedTrack savedTrack = (SavedTrack) value;
                // A null track leaves the last track name unchanged.
                if (savedTrack != null) {
                    this.viewModel.repository.setLastTrackName(savedTrack.name);
                }
                return Unit.INSTANCE;
            default:
                Object index = ((Map) value).get("index");
                // A missing or non-Integer "index" is ignored. Zero and negative values are
                // dropped too, so routeStartPosition only ever receives positive values.
                Integer position = index instanceof Integer ? (Integer) index : null;
                if (position != null && position.intValue() > 0) {
                    // For example, a map with index 3 sets the value to 3, while index 0 or the
                    // string "3" leaves the previous value in place.
                    MutableStateFlow mutableState = this.viewModel.routeStartPosition;
                    // getClass serves only as a null check, so a null routeStartPosition throws
                    // here before setValue.
                    mutableState.getClass();
                    mutableState.setValue(position);
                }
                return Unit.INSTANCE;
        }
    }
}
