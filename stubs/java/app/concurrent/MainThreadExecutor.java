// Stands in for androidx.core.os.ExecutorCompat's handler executor under another name (= e0.b_2).
package app.concurrent;

import android.os.Handler;

public final class MainThreadExecutor extends e0.b_2 {
    public MainThreadExecutor(Handler handler, int kind) {
        super(handler, kind);
    }
}
