// Stands in for androidx.appcompat.app.AppCompatActivity over FragmentActivity (o() = getDelegate).
package g;

public class i_2 extends b.n_2 implements c.b_2 {
    public o_2 delegate;
    public u0.c0_2 fragmentManager;

    public i_2() {
        h(this);
    }

    // The context-available step that AppCompat registers first.
    @Override
    public final void a(b.n_2 activity) {
        o_2 delegate = o();
        delegate.c();
        ((l.t_2) j.c).c("androidx:appcompat");
        delegate.f();
    }

    public o_2 o() {
        if (delegate == null) {
            delegate = new o_2(this);
        }
        return delegate;
    }

    public final u0.c0_2 getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new u0.o_2(this).l;
        }
        return fragmentManager;
    }
}
