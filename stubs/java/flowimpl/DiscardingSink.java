// Stands in for kotlinx.coroutines.flow.internal.NopCollector (INSTANCE).
package flowimpl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class DiscardingSink implements FlowCollector<Object> {
    public static final DiscardingSink INSTANCE = new DiscardingSink();

    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
