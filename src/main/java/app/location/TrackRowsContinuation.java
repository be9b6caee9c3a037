/*
 * Continuation for a TrackRowsCollector. When resumed, it keeps the incoming value in result and
 * sends control back to owner's emit. It passes itself as the continuation, so label and result
 * stay with that one call.
 */
package app.location;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackRowsContinuation extends ContinuationImpl {
    public final TrackRowsCollector owner;
    public Object result;
    public int label;

    public TrackRowsContinuation(TrackRowsCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // result is stored and label's top bit is set, then emit is re-entered with null and this
        // object.
        return this.owner.emit(null, this);
    }
}
