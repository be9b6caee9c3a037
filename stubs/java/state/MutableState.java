// Stands in for kotlinx.coroutines.flow.MutableStateFlow (updateState as StateFlowImpl.updateState).
package state;

public interface MutableState extends app.compose.MutableState {
}
