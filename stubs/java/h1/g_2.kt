// Stands in for androidx.room.InvalidationTracker: a version per table, raised after each write to that table.
package h1

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class g_2(database: v_2, shadowTables: Map<*, *>, viewTables: Map<*, *>, vararg tableNames: String) {
    val versions = MutableStateFlow<Map<String, Int>>(emptyMap())

    fun invalidate(tables: Set<String>) {
        if (tables.isNotEmpty()) versions.update { old -> old + tables.associateWith { (old[it] ?: 0) + 1 } }
    }
}
