// Stands in for kotlin.coroutines.jvm.internal.SuspendLambda (o = invokeSuspend, m = create).
package b5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class g_2 extends SuspendLambda implements z4.c_2 {
    public g_2(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Object o(Object result);

    public z4.c_2 m(Object value, z4.c_2 completion) {
        return (z4.c_2) (Object) super.create(value, completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return o(result);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return m(value, (z4.c_2) z4.c_2.of(completion));
    }
}
