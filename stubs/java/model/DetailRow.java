// Stands in for kotlin.Pair under the field names latitude (first) and longitude (second) (as v4.e_2).
package model;

public class DetailRow extends v4.e_2 {
    public final Object latitude;
    public final Object longitude;

    public DetailRow(Object first, Object second) {
        super(first, second);
        this.latitude = first;
        this.longitude = second;
    }
}
