// Stands in for androidx.room.InvalidationTracker: a version per table, raised after each write to that table, and its observer map.
package androidx.room

import androidx.room.RoomDatabase
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class InvalidationTracker(@JvmField val database: RoomDatabase, shadowTables: Map<*, *>, viewTables: Map<*, *>, vararg tableNames: String) {
    val versions = MutableStateFlow<Map<String, Int>>(emptyMap())
    @JvmField val observerMap: MutableMap<Any?, ObserverWrapper> = LinkedHashMap()
    @JvmField val observerMapLock = ReentrantLock()

    // An entry of the observer map: takes the ids of the invalidated tables.
    abstract class ObserverWrapper {
        abstract fun notifyByTableIds(tableIds: Set<Int>)
    }

    fun invalidate(tables: Set<String>) {
        if (tables.isNotEmpty()) versions.update { old -> old + tables.associateWith { (old[it] ?: 0) + 1 } }
    }
}
