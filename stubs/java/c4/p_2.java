// Stands in for material.shape.ShapeAppearanceModel: the four corner sizes.
package c4;

import android.content.Context;

public final class p_2 {
    public final a_2 e;
    public final a_2 f;
    public final a_2 g;
    public final a_2 h;

    p_2(o_2 builder) {
        e = builder.e;
        f = builder.f;
        g = builder.g;
        h = builder.h;
    }

    // Shape styles are not resolved here: every corner gets the given size.
    public static o_2 a(Context context, int style, int overlay, a_2 cornerSize) {
        o_2 builder = new o_2();
        builder.e = cornerSize;
        builder.f = cornerSize;
        builder.g = cornerSize;
        builder.h = cornerSize;
        return builder;
    }

    public final o_2 f() {
        o_2 builder = new o_2();
        builder.e = e;
        builder.f = f;
        builder.g = g;
        builder.h = h;
        return builder;
    }
}
