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
public final class MapEventHandler implements FlowCollector {
    public final int kind;
    public final MapViewModel viewModel;

    public MapEventHandler(MapViewModel mapViewModel, int i) {
        this.kind = i;
        this.viewModel = mapViewModel;
    }

    @Override // FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                FavoritePoint favoritePoint = (FavoritePoint) obj;
                // A null favorite clears pendingTrackId instead of leaving the previous id in
                // place.
                this.viewModel.repository.pendingTrackId = favoritePoint != null ? new Long(favoritePoint.id) : null;
                return Unit.INSTANCE;
            case 1:
                SavedTrack savedTrack = (SavedTrack) obj;
                // A null track leaves the last track name unchanged.
                if (savedTrack != null) {
                    this.viewModel.repository.setLastTrackName(savedTrack.name);
                }
                return Unit.INSTANCE;
            default:
                Object obj2 = ((Map) obj).get("index");
                // A missing or non-Integer "index" is ignored. Zero and negative values are
                // dropped too, so routeStartPosition only ever receives positive values.
                Integer num = obj2 instanceof Integer ? (Integer) obj2 : null;
                if (num != null && num.intValue() > 0) {
                    MutableStateFlow mutableState = this.viewModel.routeStartPosition;
                    mutableState.getClass();
                    mutableState.setValue(num);
                }
                return Unit.INSTANCE;
        }
    }
}
