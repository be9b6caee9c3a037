package app.ui;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class FilterTask extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public kotlin.Pair selection;
    public List route;
    public boolean running;

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        kotlin.Pair selection = (kotlin.Pair) first;
        List route = (List) second;
        boolean running = (Boolean) third;
        Continuation continuation = (Continuation) fourth;
        // Each call builds a fresh task with its own arguments instead of reusing this one's
        // fields.
        FilterTask filterTask = new FilterTask(4, continuation);
        filterTask.selection = selection;
        filterTask.route = route;
        filterTask.running = running;
        return filterTask.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Passes the selection through only for an empty route while not running. An empty route
        // while running, or a route of one point while not running, both yield null.
        if (route.isEmpty() && !running) {
            return selection;
        }
        return null;
    }

    public FilterTask(int kind, Continuation continuation) {
        super(kind, continuation);
    }
}
