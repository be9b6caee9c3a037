// Stands in for kotlin.SynchronizedLazyImpl (hands on to kotlin.LazyKt.lazy).
package v4;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class h implements Lazy {
    private final Lazy lazy;

    public h(Function0 initializer) {
        this.lazy = LazyKt.lazy(initializer);
    }

    public Object getValue() {
        return lazy.getValue();
    }

    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
