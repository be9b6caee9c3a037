package app.callbacks;

import kotlin.Unit;
import app.functions.Consumer;
import app.internal.BooleanHolder;

/**
 * Passes only the first result on to target; later ones are dropped.
 */
public final class FirstResultCallback implements Consumer {
    public final BooleanHolder done;
    public final Consumer target;

    public FirstResultCallback(int kind, BooleanHolder done, Consumer target) {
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
