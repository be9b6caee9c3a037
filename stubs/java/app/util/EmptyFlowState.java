// Stands in for kotlinx.coroutines.flow.ReadonlyStateFlow (as w5.p_2).
package app.util;

public class EmptyFlowState extends w5.p_2 {
    public EmptyFlowState(w5.d0 flow) {
        super(flow);
    }
}
