package app.location;

import java.util.List;

import app.gnss2.UiUtils;
import app.tracks.db.FavoritePoint;
import kotlin.Unit;

/**
 * kind 0 looks up the favorite at a target coordinate. kind 1 chooses between the list and the
 * target. h builds a fresh instance per call, so calls never share target or items.
 */
public final class SelectionCombiner extends b5.g_2 implements j5.q_2 {
    public kotlin.Pair target;
    public List items;
    public final int kind;

    public SelectionCombiner(int i, z4.c_2 continuation, int i2) {
        super(i, continuation);
        this.kind = i2;
    }

    @Override // j5.q_2
    public final Object h(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        kotlin.Pair coordinates = (kotlin.Pair) obj;
        List list = (List) obj2;
        z4.c_2 continuation = (z4.c_2) obj3;
        switch (i) {
            case 0:
                SelectionCombiner findLocationCoroutine = new SelectionCombiner(3, continuation, 0);
                findLocationCoroutine.target = coordinates;
                findLocationCoroutine.items = list;
                return findLocationCoroutine.o(Unit.INSTANCE);
            default:
                SelectionCombiner findLocationCoroutine2 = new SelectionCombiner(3, continuation, 1);
                findLocationCoroutine2.target = coordinates;
                findLocationCoroutine2.items = list;
                return findLocationCoroutine2.o(Unit.INSTANCE);
        }
    }

    @Override // b5.g_2
    public final Object o(Object obj) {
        switch (this.kind) {
            case 0:
                kotlin.Pair target = this.target;
                Iterable items = this.items;
                s2.a_2.K(obj);
                Object found = null;
                // A null target returns null without scanning.
                if (target != null) {
                    // first favorite whose coordinates match the target within 1e-6
                    for (Object next : items) {
                        FavoritePoint favoritePoint = (FavoritePoint) next;
                        // Both differences must be strictly below 1e-6. For example, 55.7500004
                        // matches 55.75, but 55.751 does not.
                        if (Math.abs(favoritePoint.lat - ((Number) target.getFirst()).doubleValue()) < 1.0E-6d && Math.abs(favoritePoint.lng - ((Number) target.getSecond()).doubleValue()) < 1.0E-6d) {
                            found = next;
                            break;
                        }
                    }
                    return (FavoritePoint) found;
                }
                return found;
            default:
                kotlin.Pair target2 = this.target;
                List list2 = this.items;
                s2.a_2.K(obj);
                // items must be non-null, since getClass() throws here otherwise.
                list2.getClass();
                // For an empty list the result depends on target alone. Otherwise target is not
                // used.
                return !list2.isEmpty() ? UiUtils.isValidPolyline(list2) : UiUtils.isValidLatLng(target2);
        }
    }
}
