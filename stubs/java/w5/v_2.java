// Stands in for kotlinx.coroutines.flow.SharingStarted (a = Eagerly).
package w5;

import kotlinx.coroutines.flow.SharingStarted;

public final class v_2 {
    public static final SharingStarted a = SharingStarted.Companion.getEagerly();
}
