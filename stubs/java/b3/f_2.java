// Stands in for library Runnables merged under one name: kind 7 the Play services client runnable
// that reports a ConnectionResult, kind 3 the androidx.core RequestExecutor reply runnable.
package b3;

import androidx.core.util.Consumer;

public final class f_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public f_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public f_2(Object callback, Object result, int kind, boolean unused) {
        this(kind, callback, result);
    }

    @Override
    public void run() {
        if (kind == 3) {
            ((Consumer) target).accept(value);
        }
    }
}
