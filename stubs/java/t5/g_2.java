// Stands in for kotlinx.coroutines.CancellableContinuationImpl (y = isActive, g = resumeWith; a core.FailureResult resumes with its exception).
package t5;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public class g_2 extends CancellableContinuationImpl<Object> {
    public g_2(Continuation delegate, int resumeMode) {
        super(delegate, resumeMode);
    }

    public final boolean y() {
        return isActive();
    }

    public final void g(Object result) {
        resumeWith(result instanceof core.FailureResult ? ResultKt.createFailure(((core.FailureResult) result).exception) : result);
    }
}
