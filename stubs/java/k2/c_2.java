// Stands in for com.google.android.gms.common.Feature (g name, h version).
package k2;

public class c_2 {
    public String g;
    public long h;

    public long a() {
        return h;
    }
}
