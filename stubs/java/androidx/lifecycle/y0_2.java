// Stands in for androidx.lifecycle.ViewModelLazy, a name that also holds osmdroid MapTilePreCache's fields (g providers, h lock, i tile indices, j cache).
package androidx.lifecycle;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public class y0_2 extends ViewModelLazy {
    public Object g;
    public Object h;
    public Object i;
    public Object j;

    public y0_2(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        super(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }
}
