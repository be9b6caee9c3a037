// Stands in for the Play services IStatusCallback stub that completes a task.
package w2;

import android.os.Binder;

public final class c_2 extends Binder {
    public final b3.d_2 a;

    public c_2(Object unused, b3.d_2 source) {
        this.a = source;
    }
}
