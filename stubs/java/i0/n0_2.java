// Stands in for androidx.core.view.ViewCompat statics (view property animator map).
package i0;

import java.util.WeakHashMap;

public final class n0_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
