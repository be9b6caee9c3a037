// Stands in for dagger.hilt.android.internal.managers.ApplicationComponentManager.
package r4;

public final class g_2 implements t4.b_2 {
    public final u4.c_2 supplier;
    public Object component;

    public g_2(u4.c_2 supplier) {
        this.supplier = supplier;
    }

    @Override
    public final synchronized Object b() {
        if (component == null) {
            component = supplier.get();
        }
        return component;
    }
}
