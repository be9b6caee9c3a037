/*
 * Adapts a TraceRecorder to TraceLogger: invoke casts the bound receiver to TraceRecorder and the
 * argument to String, calls trace, and returns Unit.
 */
package app.ui;

import app.trace.TraceLogger;
import app.trace.TraceRecorder;
import kotlin.Unit;
import reference.FunctionAdapter;

/**
 * Bound reference to the trace recorder's trace(String), the logger of the delivery backends.
 * The reference metadata names it "record".
 */
public final class TraceRecorderReference extends FunctionAdapter implements TraceLogger {

    public TraceRecorderReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind, int mode) {
        // receiver becomes the object invoke later casts, so it must be a TraceRecorder.
        super(arity, receiver, owner, name, signature, flags, kind);
    }

    @Override
    public Object invoke(Object text) {
        ((TraceRecorder) this.receiver).trace((String) text);
        return Unit.INSTANCE;
    }
}
