// Stands in for androidx.room.coroutines.FlowUtil.createFlow: the query's result, again after each write to its tables.
package androidx.room.coroutines

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

object FlowUtil {
    @JvmStatic
    fun createFlow(db: RoomDatabase, tables: Array<String>, block: Function1<SQLiteConnection, Any?>): Flow<Any?> =
        combine(
            db.internalTracker!!.versions.map { versions -> tables.map { versions[it] } }.distinctUntilChanged()
                .map { performSuspending(db, true, false, block) },
            flowOf(Unit)
        ) { result: Any?, _: Any? -> result }
}
