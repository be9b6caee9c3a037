// Stands in for androidx.core ContextCompat.Api28Impl (getMainExecutor).
package a0;

import android.content.Context;

import java.util.concurrent.Executor;

public final class a_2 {
    public static Executor b(Context context) {
        return context.getMainExecutor();
    }
}
