// Stands in for kotlinx.coroutines.flow.Flow (collectInto = collect).
package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface Source : Flow<Any?> {
    suspend fun collectInto(collector: FlowCollector<Any?>) = collect(collector)
}
