// Stands in for org.osmdroid.util.BoundingBox.
package l6;

import java.util.List;

public final class a_2 {
    public final double north;
    public final double east;
    public final double south;
    public final double west;

    public a_2(double north, double east, double south, double west) {
        this.north = north;
        this.east = east;
        this.south = south;
        this.west = west;
    }

    public static a_2 a(List<? extends d_2> points) {
        double north = -90, east = -180, south = 90, west = 180;
        for (d_2 point : points) {
            north = Math.max(north, point.h);
            south = Math.min(south, point.h);
            east = Math.max(east, point.g);
            west = Math.min(west, point.g);
        }
        return new a_2(north, east, south, west);
    }
}
