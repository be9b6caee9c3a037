/*
 * Wraps a callback so that a shared done flag lets only the first invocation through. Every call
 * returns Unit.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Passes only the first result on to target; later ones are dropped.
 */
public final class FirstResultCallback implements Function1 {
    public final Ref.BooleanRef done;
    public final Function1 target;

    public FirstResultCallback(int kind, Ref.BooleanRef done, Function1 target) {
        this.done = done;
        this.target = target;
    }

    @Override
    public Object invoke(Object result) {
        // The flag is set before target runs, so a re-entrant call made from inside target is
        // dropped too.
        if (!done.element) {
            done.element = true;
            target.invoke(result);
        }
        return Unit.INSTANCE;
    }
}
