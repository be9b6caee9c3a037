// Stands in for kotlinx.coroutines.flow.ReadonlyStateFlow (g, state, flow and items all name the wrapped flow, as a w5.d0).
package w5;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public class p_2 implements StateFlow {
    public final d0 g;
    public final d0 state;
    public final d0 flow;
    public final d0 items;

    public p_2(StateFlow flow) {
        d0 wrapped = flow instanceof d0 ? (d0) flow : new d0(flow);
        this.g = wrapped;
        this.state = wrapped;
        this.flow = wrapped;
        this.items = wrapped;
    }

    public Object getValue() {
        return g.getValue();
    }

    public List getReplayCache() {
        return g.getReplayCache();
    }

    public Object collect(FlowCollector collector, Continuation continuation) {
        return g.collect(collector, continuation);
    }
}
