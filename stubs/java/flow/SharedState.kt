// Stands in for kotlinx.coroutines.flow.MutableSharedFlow (emitValue = emit, subscriberCount = subscriptionCount).
package flow

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

interface SharedState : MutableSharedFlow<Any?> {
    suspend fun emitValue(value: Any?) = emit(value)

    fun subscriberCount(): StateFlow<Int> = subscriptionCount
}
