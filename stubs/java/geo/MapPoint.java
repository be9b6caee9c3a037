// Stands in for org.osmdroid.util.GeoPoint (the same class as l6.d_2).
package geo;

public class MapPoint extends org.osmdroid.util.GeoPoint {
    public MapPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
