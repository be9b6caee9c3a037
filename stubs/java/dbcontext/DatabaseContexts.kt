// Stands in for RoomDatabase.getCoroutineContext(inTransaction): the transaction context or the database scope's context.
package dbcontext

import kotlin.coroutines.CoroutineContext

object DatabaseContexts {
    @JvmStatic
    fun resolveContext(db: h1.v_2, inTransaction: Boolean): CoroutineContext = if (inTransaction) db.b!! else db.a!!.coroutineContext
}
