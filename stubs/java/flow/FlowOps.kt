// Stands in for kotlinx.coroutines.flow.FlowKt (NO_VALUE, awaitFirst = first(predicate), distinct = distinctUntilChanged, withBuffer = buffer).
package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

object FlowOps {
    @JvmField
    val NO_VALUE = Any()

    suspend fun awaitFirst(flow: Flow<Any?>, predicate: Any?): Any? = flow.first(predicate as suspend (Any?) -> Boolean)

    fun distinct(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()

    fun withBuffer(flow: Flow<Any?>, capacity: Int): Source = object : Source, Flow<Any?> by flow.buffer(capacity) {}
}
