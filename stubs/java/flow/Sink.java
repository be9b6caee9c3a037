// Stands in for kotlinx.coroutines.flow.FlowCollector.
package flow;

import kotlinx.coroutines.flow.FlowCollector;

public interface Sink extends FlowCollector<Object> {
}
