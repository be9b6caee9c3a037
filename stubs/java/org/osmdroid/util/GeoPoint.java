// Stands in for org.osmdroid.util.GeoPoint under its real name (the same class as l6.d_2).
package org.osmdroid.util;

public class GeoPoint extends l6.d_2 {
    public GeoPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
