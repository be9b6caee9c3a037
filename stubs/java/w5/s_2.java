// Stands in for kotlinx.coroutines.flow StateFlowKt/ShareKt statics (a = MutableStateFlow, h = stateIn).
package w5;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;

public final class s_2 {
    public static d0 a(Object initial) {
        return new d0(initial);
    }

    public static p_2 h(Flow upstream, CoroutineScope scope, SharingStarted started, Object initial) {
        return new p_2(new d0(FlowKt.stateIn(upstream, scope, started, initial)));
    }
}
