// Stands in for androidx.room.InvalidationTracker: a version per table, raised after each write to that table.
package androidx.room

import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class InvalidationTracker(@JvmField val database: RoomDatabase, shadowTables: Map<*, *>, viewTables: Map<*, *>, vararg tableNames: String) {
    val versions = MutableStateFlow<Map<String, Int>>(emptyMap())

    fun invalidate(tables: Set<String>) {
        if (tables.isNotEmpty()) versions.update { old -> old + tables.associateWith { (old[it] ?: 0) + 1 } }
    }
}
