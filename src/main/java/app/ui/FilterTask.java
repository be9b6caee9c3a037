package app.ui;

import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;

public final class FilterTask extends b5.g_2 implements j5.r_2 {
    public kotlin.Pair selection;
    public List route;
    public boolean running;

    @Override
    public final Object l(Object first, Object second, Object third, Object fourth) {
        kotlin.Pair selection = (kotlin.Pair) first;
        List route = (List) second;
        boolean running = (Boolean) third;
        z4.c_2 continuation = (z4.c_2) fourth;
        // Each call builds a fresh task with its own arguments instead of reusing this one's
        // fields.
        FilterTask filterTask = new FilterTask(4, continuation);
        filterTask.selection = selection;
        filterTask.route = route;
        filterTask.running = running;
        return filterTask.o(Unit.INSTANCE);
    }

    @Override
    public final Object o(Object result) {
        ResultKt.throwOnFailure(result);
        // Passes the selection through only for an empty route while not running. An empty route
        // while running, or a route of one point while not running, both yield null.
        if (route.isEmpty() && !running) {
            return selection;
        }
        return null;
    }

    public FilterTask(int kind, z4.c_2 continuation) {
        super(kind, continuation);
    }
}
