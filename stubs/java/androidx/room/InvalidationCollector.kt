// Stands in for the collector in Room's invalidation flow: sends the observed table names when one of their ids is invalidated.
package androidx.room

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class InvalidationCollector(ref: Ref.ObjectRef<Any?>, private val sink: FlowCollector<Any?>, private val tables: Array<String>, private val ids: IntArray) :
    FlowCollector<Set<Int>> {
    override suspend fun emit(value: Set<Int>) {
        if (ids.any { it in value }) sink.emit(tables.toSet())
    }
}
