// Stands in for androidx.webkit.WebViewCompat statics (provider adapter cache, off unless set).
package y1;

import java.util.WeakHashMap;

public final class c_2 {
    public static boolean a;
    public static final WeakHashMap b = new WeakHashMap();
}
