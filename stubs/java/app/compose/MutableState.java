// Stands in for kotlinx.coroutines.flow.MutableStateFlow (updateState as StateFlowImpl.updateState).
package app.compose;

import kotlinx.coroutines.flow.MutableStateFlow;

public interface MutableState extends MutableStateFlow {
    boolean updateState(Object expected, Object value);
}
