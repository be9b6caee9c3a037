// Stands in for com.google.android.gms.common.internal.BaseGmsClient.
package p2;

public class d_2 {
    public final u2.a_2 g;

    public d_2(u2.a_2 service) {
        this.g = service;
    }

    public u2.a_2 q() {
        return g;
    }
}
