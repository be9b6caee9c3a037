// Stands in for org.osmdroid.util.GeoPoint (h latitude, g longitude, i altitude).
package l6;

public class d_2 {
    public double h;
    public double g;
    public double i;

    public d_2() {
    }

    public d_2(double latitude, double longitude) {
        this.h = latitude;
        this.g = longitude;
    }
}
