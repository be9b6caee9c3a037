// Stands in for kotlin.ResultKt.throwOnFailure (K; a core.FailureResult counts as a failure) and kotlin.io.CloseableKt.closeFinally (j).
package s2;

import java.io.Closeable;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;

public final class a_2 {
    public static void K(Object result) {
        ResultKt.throwOnFailure(result instanceof core.FailureResult ? ResultKt.createFailure(((core.FailureResult) result).exception) : result);
    }

    public static void j(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
