package androidx.lifecycle;

import app.location.MapViewModel;
import app.tracks.db.FavoritePoint;
import app.tracks.db.SavedTrack;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

/**
 * Suspend blocks with two arguments. Kind 0 runs the suspend block a in its scope; kind 5 marks
 * the saved track b of view model a as just used; kind 6 removes the favorite point b. Each runs
 * one suspending call.
 */
public final class f0_2 extends b5.g_2 implements j5.p_2 {
    public final Object a;
    public final Object b;
    public final int kind;
    public Object scope;
    public int label;

    public f0_2(Object a, Object b, z4.c_2 continuation, int kind) {
        super(2, continuation);
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    public f0_2(Object a, z4.c_2 continuation, int kind) {
        this(a, null, continuation, kind);
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        return ((f0_2) m(scope, (z4.c_2) continuation)).o(v4.j_2.a);
    }

    @Override
    public final z4.c_2 m(Object value, z4.c_2 continuation) {
        f0_2 block = new f0_2(a, b, continuation, kind);
        block.scope = value;
        return block;
    }

    @Override
    public final Object o(Object result) {
        s2.a_2.K(result);
        // A resumed block has finished its one call.
        if (label != 0) {
            return kind == 0 ? result : v4.j_2.a;
        }
        label = 1;
        Object value;
        switch (kind) {
            case 0:
                value = ((Function2) a).invoke(scope, this);
                break;
            case 5:
                value = ((MapViewModel) a).repository.updateTrackTime(((SavedTrack) b).id, this);
                break;
            default:
                value = ((MapViewModel) a).repository.deleteFavoritePoint(((FavoritePoint) b).id, this);
                break;
        }
        if (value == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return value;
        }
        return kind == 0 ? value : v4.j_2.a;
    }
}
