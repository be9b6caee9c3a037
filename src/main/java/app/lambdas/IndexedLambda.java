/*
 * Hands each logged text line to the TraceRecorder in target and returns Unit; invoke never reads
 * kind, so any instance that is invoked must hold a TraceRecorder.
 */
package app.lambdas;

import app.trace.TraceLogger;
import app.trace.TraceRecorder;
import kotlin.Unit;

/**
 * Kind 4 is the hardware GNSS logger, a line handed to the trace recorder. Kind 6 (Room's open
 * helper factory) is only passed on and never invoked.
 */
public final class IndexedLambda implements TraceLogger {
    public final int kind;
    public final Object target;

    public IndexedLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object text) {
        ((TraceRecorder) target).trace((String) text);
        return Unit.INSTANCE;
    }
}
