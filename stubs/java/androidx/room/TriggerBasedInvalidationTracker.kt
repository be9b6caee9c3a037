// Stands in for androidx.room.TriggerBasedInvalidationTracker: observer counts per table, its database and the invalidated table ids.
package androidx.room

import androidx.room.RoomDatabase
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.flow.MutableSharedFlow

class TriggerBasedInvalidationTracker(@JvmField val appDatabase: RoomDatabase, tableCount: Int) {
    class ObservedCounts(tableCount: Int) {
        val lock = ReentrantLock()
        val counts = LongArray(tableCount)
        var needsSync = false
    }

    class Invalidations {
        val tableIds = MutableSharedFlow<Set<Int>>()

        suspend fun collectAll(collector: InvalidationCollector): Nothing = tableIds.collect(collector)
    }

    val observedCounts = ObservedCounts(tableCount)
    val invalidations = Invalidations()

    // This tracker keeps no triggers, so a sync only clears the flag.
    suspend fun syncTriggers() {
        // The library instead adds or drops each table's triggers to match the observed counts.
        observedCounts.needsSync = false
    }
}
