package app.callbacks;

import kotlin.Unit;
import app.internal.BooleanHolder;
import kotlin.jvm.functions.Function1;

/**
 * Passes only the first result on to target; later ones are dropped.
 */
public final class FirstResultCallback implements Function1 {
    public final BooleanHolder done;
    public final Function1 target;

    public FirstResultCallback(int kind, BooleanHolder done, Function1 target) {
        this.done = done;
        this.target = target;
    }

    @Override
    public Object invoke(Object result) {
        if (!done.value) {
            done.value = true;
            target.invoke(result);
        }
        return Unit.INSTANCE;
    }
}
