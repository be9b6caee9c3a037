// Stands in for RoomDatabase.getCoroutineContext(inTransaction): the transaction context or the database scope's context.
package dbcontext

import androidx.room.RoomDatabase
import kotlin.coroutines.CoroutineContext

object DatabaseContexts {
    @JvmStatic
    fun resolveContext(db: RoomDatabase, inTransaction: Boolean): CoroutineContext = if (inTransaction) db.transactionContext!! else db.coroutineScope!!.coroutineContext
}
