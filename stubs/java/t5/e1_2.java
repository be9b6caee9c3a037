// Stands in for kotlinx.coroutines.StandaloneCoroutine (the Job that t5.w_2.p launches).
package t5;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public class e1_2 extends AbstractCoroutine<Object> implements async.ActiveJob, app.coroutine.launch.ActiveJob, t_2, z4.c_2 {
    public e1_2(CoroutineContext context) {
        super(context, true, true);
    }

    @Override
    protected boolean handleJobException(Throwable exception) {
        CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
        return true;
    }
}
