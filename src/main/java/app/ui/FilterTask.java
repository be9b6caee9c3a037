package app.ui;

import java.util.List;
import kotlin.Unit;

public final class FilterTask extends b5.g_2 implements j5.r_2 {
    public kotlin.Pair value;
    public List list;
    public boolean flag;

    @Override
    public final Object l(Object first, Object second, Object third, Object fourth) {
        kotlin.Pair row = (kotlin.Pair) first;
        List list = (List) second;
        boolean bool = (Boolean) third;
        z4.c_2 continuation = (z4.c_2) fourth;
        // Each call builds a fresh task with its own arguments instead of reusing this one's
        // fields.
        FilterTask filterTask = new FilterTask(4, continuation);
        filterTask.value = row;
        filterTask.list = list;
        filterTask.flag = bool;
        return filterTask.o(Unit.INSTANCE);
    }

    @Override
    public final Object o(Object result) {
        s2.a_2.K(result);
        // Passes value through only for an empty list with flag false. An empty list with true, or
        // one item with false, both yield null.
        if (list.isEmpty() && !flag) {
            return value;
        }
        return null;
    }

    public FilterTask(int kind, z4.c_2 continuation) {
        super(kind, continuation);
    }
}
