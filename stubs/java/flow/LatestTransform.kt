// Stands in for mapLatest's transform (emits what the wrapped suspend function returns).
package flow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class LatestTransform(private val transform: Any?, completion: Continuation<*>?) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        collector.emit((transform as suspend (Any?) -> Any?)(value))
    }
}
