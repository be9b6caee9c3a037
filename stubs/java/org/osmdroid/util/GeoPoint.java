// Stands in for org.osmdroid.util.GeoPoint (latitude, longitude and altitude as public fields).
package org.osmdroid.util;

public class GeoPoint {
    public double mLatitude;
    public double mLongitude;
    public double mAltitude;

    public GeoPoint() {
    }

    public GeoPoint(double latitude, double longitude) {
        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }
}
