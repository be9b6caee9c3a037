// Stands in for androidx.recyclerview.widget.AsyncDifferConfig.Builder statics (executor lock and pool).
package g1;

import java.util.concurrent.ExecutorService;

public final class c_2 {
    public static final Object a = new Object();
    public static ExecutorService b;
}
