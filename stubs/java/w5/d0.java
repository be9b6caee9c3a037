// Stands in for kotlinx.coroutines.flow.StateFlowImpl (i = value, j = set value, k = updateState); hands on to a real StateFlow.
package w5;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class d0 implements state.MutableState {
    private final StateFlow flow;

    public d0(Object initial) {
        this.flow = StateFlowKt.MutableStateFlow(initial);
    }

    d0(StateFlow flow) {
        this.flow = flow;
    }

    public Object i() {
        return flow.getValue();
    }

    public void j(Object value) {
        setValue(value);
    }

    public boolean k(Object expected, Object value) {
        if (expected == null) {
            setValue(value);
            return true;
        }
        return compareAndSet(expected, value);
    }

    public boolean updateState(Object expected, Object value) {
        return k(expected, value);
    }

    public Object getValue() {
        return flow.getValue();
    }

    public void setValue(Object value) {
        ((MutableStateFlow) flow).setValue(value);
    }

    public boolean compareAndSet(Object expected, Object value) {
        return ((MutableStateFlow) flow).compareAndSet(expected, value);
    }

    public Object emit(Object value, Continuation continuation) {
        return ((MutableStateFlow) flow).emit(value, continuation);
    }

    public boolean tryEmit(Object value) {
        return ((MutableStateFlow) flow).tryEmit(value);
    }

    public StateFlow getSubscriptionCount() {
        return ((MutableStateFlow) flow).getSubscriptionCount();
    }

    public void resetReplayCache() {
        ((MutableStateFlow) flow).resetReplayCache();
    }

    public List getReplayCache() {
        return flow.getReplayCache();
    }

    public Object collect(FlowCollector collector, Continuation continuation) {
        return flow.collect(collector, continuation);
    }
}
