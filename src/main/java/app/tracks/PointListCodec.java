/*
 * Parses stored point text back into latitude, longitude pairs.
 */
package app.tracks;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Reads the points column of saved_tracks: "lat,lng" pairs joined by ";", as PointTextMapper writes
 * them.
 */
public final class PointListCodec {

    public static List decode(String text) {
        ArrayList points = new ArrayList();
        for (String point : text.split(";")) {
            int comma = point.indexOf(',');
            // Pieces with no comma, or nothing before it, are skipped, so empty text decodes to an
            // empty list; "1.5,2" gives the pair (1.5, 2.0).
            if (comma > 0) {
                points.add(new Pair(Double.parseDouble(point.substring(0, comma)), Double.parseDouble(point.substring(comma + 1))));
            }
        }
        return points;
    }
}
