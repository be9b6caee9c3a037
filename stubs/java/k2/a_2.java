// Stands in for com.google.android.gms.common.ConnectionResult.
package k2;

public final class a_2 {
    public final int b;

    public a_2(int statusCode) {
        this.b = statusCode;
    }
}
