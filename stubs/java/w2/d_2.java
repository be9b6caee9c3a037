// Stands in for the Play services location client (a BaseGmsClient of the location service).
package w2;

public final class d_2 extends p2.d_2 {
    public final k2.c_2[] h;

    public d_2(e_2 service, k2.c_2[] features) {
        super(service);
        this.h = features;
    }

    public k2.c_2[] f() {
        return h;
    }
}
