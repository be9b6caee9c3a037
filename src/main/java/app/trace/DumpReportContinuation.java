/*
 * Coroutine continuation for TraceRecorder.dumpReport. On resume it stores the delivered value in
 * data and calls dumpReport again with itself as the argument, so the state machine continues from
 * label.
 */
package app.trace;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.CompletableDeferred;

public final class DumpReportContinuation extends ContinuationImpl {
    public Object data;
    public CompletableDeferred result;
    public int label;
    public final TraceRecorder outer;

    public DumpReportContinuation(TraceRecorder outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // Setting the sign bit flags the label as a resumption, so dumpReport continues at the
        // saved state instead of starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.outer.dumpReport(this);
    }
}
