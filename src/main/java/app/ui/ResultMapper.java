package app.ui;

import app.check.Checks;
import app.function.TriFunction;
import app.tracks.db.FavoritePoint;
import app.tracks.db.SavedTrack;
import kotlin.Pair;
import kotlin.Unit;

/**
 * Mode 0 combines the point and track into a Pair. Any other mode returns a Boolean for the
 * same pair.
 */
public final class ResultMapper extends b5.g_2 implements TriFunction {
    public FavoritePoint source;
    public SavedTrack options;
    public final int mode;

    public ResultMapper(int arity, z4.c_2 completion, int mode) {
        super(arity, completion);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        FavoritePoint point = (FavoritePoint) arg1;
        SavedTrack track = (SavedTrack) arg2;
        z4.c_2 completion = (z4.c_2) z4.c_2.of(arg3);
        // Each call builds a fresh instance with the same mode and runs it at once, so the stored
        // point and track belong to that one invocation only.
        switch (mode) {
            case 0: {
                ResultMapper mapper = new ResultMapper(3, completion, 0);
                mapper.source = point;
                mapper.options = track;
                return mapper.o(Unit.INSTANCE);
            }
            default: {
                ResultMapper mapper = new ResultMapper(3, completion, 1);
                mapper.source = point;
                mapper.options = track;
                return mapper.o(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object o(Object result) {
        switch (mode) {
            case 0: {
                FavoritePoint point = this.source;
                SavedTrack track = this.options;
                // The incoming result is checked before the stored pair is used.
                Checks.throwOnFailure(result);
                return new Pair(point, track);
            }
            default: {
                FavoritePoint point = this.source;
                SavedTrack track = this.options;
                Checks.throwOnFailure(result);
                // True when there is a point or the track is marked as favourite.
                return point != null || (track != null && track.isFavorite);
            }
        }
    }
}
