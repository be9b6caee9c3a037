/*
 * A three-argument suspend function, taking a favorite point, a saved track and a continuation,
 * that derives one value from the pair. invoke copies both arguments into a new instance and runs
 * invokeSuspend straight away. invokeSuspend never suspends, so the result comes back directly
 * rather than through the continuation.
 */
package app.ui;

import app.tracks.db.FavoritePoint;
import app.tracks.db.SavedTrack;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * Mode 0 combines the point and track into a Pair. Any other mode returns a Boolean for the
 * same pair.
 */
public final class FavoriteStateMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set only on the per-call instance that invoke builds; either may be null.
     */
    public FavoritePoint point;
    public SavedTrack track;
    public final int mode;

    /**
     * Arity 3 counts the point, the track and the continuation.
     */
    public FavoriteStateMapper(int arity, Continuation completion, int mode) {
        super(arity, completion);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object pointArgument, Object trackArgument, Object completionArgument) {
        FavoritePoint point = (FavoritePoint) pointArgument;
        SavedTrack track = (SavedTrack) trackArgument;
        Continuation completion = (Continuation) completionArgument;
        // Each call builds a fresh instance with the same mode and runs it at once, so the stored
        // point and track belong to that one invocation only.
        switch (mode) {
            case 0: {
                FavoriteStateMapper mapper = new FavoriteStateMapper(3, completion, 0);
                mapper.point = point;
                mapper.track = track;
                return mapper.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                // Every mode other than 0 becomes 1 here; mode 5, for example, gives a mode 1
                // instance, which still takes the Boolean branch.
                FavoriteStateMapper mapper = new FavoriteStateMapper(3, completion, 1);
                mapper.point = point;
                mapper.track = track;
                return mapper.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0: {
                // The incoming result is checked before the stored pair is used.
                ResultKt.throwOnFailure(result);
                // Either value may be null and is kept as null in the Pair.
                return new Pair(point, track);
            }
            // Both null gives false, and so does a null point with a track not marked as
            // favourite.
            default: {
                ResultKt.throwOnFailure(result);
                // True when there is a point or the track is marked as favourite.
                return point != null || (track != null && track.isFavorite);
            }
        }
    }
}
