// Stands in for org.osmdroid.util.BoundingBox.
package org.osmdroid.util;

import java.util.List;
import org.osmdroid.util.GeoPoint;

public final class BoundingBox {
    public final double north;
    public final double east;
    public final double south;
    public final double west;

    public BoundingBox(double north, double east, double south, double west) {
        this.north = north;
        this.east = east;
        this.south = south;
        this.west = west;
    }

    public static BoundingBox fromGeoPoints(List<? extends GeoPoint> points) {
        double north = -90, east = -180, south = 90, west = 180;
        for (GeoPoint point : points) {
            north = Math.max(north, point.mLatitude);
            south = Math.min(south, point.mLatitude);
            east = Math.max(east, point.mLongitude);
            west = Math.min(west, point.mLongitude);
        }
        return new BoundingBox(north, east, south, west);
    }
}
