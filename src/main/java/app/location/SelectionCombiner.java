/*
 * Derives selection values for MapViewModel's combines. With kind 0 it returns the favorite point
 * lying at the selected coordinate, or null. With kind 1 it tells whether Start can go, judged by
 * the route when one exists and by the selected point otherwise. Each call computes its result at
 * once, without suspending.
 */
package app.location;

import java.util.List;

import app.gnss2.UiUtils;
import app.tracks.db.FavoritePoint;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * kind 0 looks up the favorite at a target coordinate. kind 1 chooses between the list and the
 * target. invoke builds a fresh instance per call, so calls never share target or items.
 */
public final class SelectionCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * The selected coordinate pair. Its parts are read as Number, so any numeric type works.
     */
    public kotlin.Pair target;
    /**
     * Favorite points for kind 0, route points for kind 1.
     */
    public List items;
    public final int kind;

    public SelectionCombiner(int arity, Continuation continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override // Function3
    public final Object invoke(Object first, Object second, Object third) {
        int i = this.kind;
        kotlin.Pair coordinates = (kotlin.Pair) first;
        List list = (List) second;
        Continuation continuation = (Continuation) third;
        switch (i) {
            case 0:
                SelectionCombiner combiner = new SelectionCombiner(3, continuation, 0);
                combiner.target = coordinates;
                combiner.items = list;
                return combiner.invokeSuspend(Unit.INSTANCE);
            default:
                SelectionCombiner combiner2 = new SelectionCombiner(3, continuation, 1);
                combiner2.target = coordinates;
                combiner2.items = list;
                return combiner2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                kotlin.Pair target = this.target;
                Iterable items = this.items;
                ResultKt.throwOnFailure(result);
                Object found = null;
                // A null target returns null without scanning.
                if (target != null) {
                    // first favorite whose coordinates match the target within 1e-6
                    for (Object next : items) {
                        FavoritePoint favoritePoint = (FavoritePoint) next;
                        // Both differences must be strictly below 1e-6. For example, 55.7500004
                        // matches 55.75, but 55.751 does not.
                        if (Math.abs(favoritePoint.lat - ((Number) target.getFirst()).doubleValue()) < 1.0E-6d && Math.abs(favoritePoint.lng - ((Number) target.getSecond()).doubleValue()) < 1.0E-6d) {
                            // The first match in list order wins, even when several favorites lie
                            // within the tolerance.
                            found = next;
                            break;
                        }
                    }
                    return found;
                }
                return found;
            default:
                kotlin.Pair selection = this.target;
                List points = this.items;
                ResultKt.throwOnFailure(result);
                // items must be non-null, since getClass() throws here otherwise.
                points.getClass();
                // For an empty list the result depends on target alone. Otherwise target is not
                // used.
                return !points.isEmpty() ? UiUtils.isValidPolyline(points) : UiUtils.isValidLatLng(selection);
        }
    }
}
