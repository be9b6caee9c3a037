/*
 * Continuation for one TraceRecorder.clearTraces call. data takes the value each resume brings,
 * result keeps the CompletableDeferred that call works with, and outer is the recorder to
 * re-enter.
 */
package app.trace;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;

public final class ClearTracesContinuation extends ContinuationImpl {
    public Object data;
    public CompletableDeferred result;
    public int label;
    public final TraceRecorder outer;

    public ClearTracesContinuation(TraceRecorder outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters clearTraces with this same object, so label and fields carry state across
        // suspensions.
        return this.outer.clearTraces(this);
    }
}
