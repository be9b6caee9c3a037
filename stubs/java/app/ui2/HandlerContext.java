// Stands in for kotlinx.coroutines.android.HandlerContext (a dispatcher on a Handler; handler = its Handler).
package app.ui2;

import android.os.Handler;

public class HandlerContext {
    public final Handler handler;

    public HandlerContext(Handler handler, boolean invokeImmediately) {
        // invokeImmediately is ignored here.
        this.handler = handler;
    }
}
