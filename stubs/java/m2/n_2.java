// Stands in for the GoogleApiManager's client wrapper (com.google.android.gms.common.api.internal.zabq).
package m2;

public final class n_2 {
    public l2.c_2 d;
    public k2.a_2 e;

    public void d(k2.a_2 result) {
        p(result);
    }

    public void h() {
        e = null;
    }

    public void p(k2.a_2 result) {
        e = result;
    }
}
