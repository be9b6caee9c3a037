/*
 * Joins a Pair's two parts with a comma and no spaces, using each part's own toString; Pair(48.1,
 * 11.5) gives "48.1,11.5".
 */
package app.common;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/**
 * Formats one element for joinToString; mode 1 writes a route point as "lat,lng", the form
 * PointListCodec reads back.
 */
public final class PointTextMapper implements Function1 {
    public final int mode;

    public PointTextMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair point = (Pair) obj;
        return point.getFirst() + "," + point.getSecond();
    }
}
