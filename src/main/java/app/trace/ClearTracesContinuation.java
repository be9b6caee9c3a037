package app.trace;

import kotlinx.coroutines.CompletableDeferred;

public final class ClearTracesContinuation extends b5.c_2 {
    public Object data;
    public CompletableDeferred result;
    public int label;
    public final TraceRecorder outer;

    public ClearTracesContinuation(TraceRecorder outer, b5.c_2 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object o(Object obj) {
        this.data = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters clearTraces with this same object, so label and fields carry state across
        // suspensions.
        return this.outer.clearTraces(this);
    }
}
