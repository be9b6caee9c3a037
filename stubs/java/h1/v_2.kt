// Stands in for androidx.room.RoomDatabase: the fields the builder sets, the members the generated class overrides, and
// running a block on the database's connection.
package h1

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

abstract class v_2 {
    @JvmField var a: CoroutineScope? = null
    @JvmField var b: CoroutineContext? = null
    @JvmField var c: Executor? = null
    @JvmField var d: g.m_2? = null
    @JvmField var e: s_2? = null
    @JvmField var f: g_2? = null
    @JvmField val h_2: MutableMap<Any?, Any?> = LinkedHashMap()
    @JvmField var i = false

    abstract fun a(autoMigrationSpecs: LinkedHashMap<*, *>): List<*>

    abstract fun b(): g_2

    abstract fun c(): g1.j0_2

    abstract fun e(): Set<*>

    abstract fun f(): LinkedHashMap<*, *>

    suspend fun execute(block: Function1<SQLiteConnection, Any?>): Any? = performSuspending(this, false, true, block)

    // Runs the block on the open database, in a transaction if asked, then tells the tracker which tables it wrote.
    fun <R> perform(inTransaction: Boolean, block: Function1<SQLiteConnection, R>): R {
        val database = e!!.c().writableDatabase
        val connection = SQLiteConnection(database)
        if (inTransaction) database.beginTransaction()
        val result = try {
            block.invoke(connection).also { if (inTransaction) database.setTransactionSuccessful() }
        } finally {
            if (inTransaction) database.endTransaction()
        }
        f?.invalidate(connection.writtenTables)
        return result
    }
}
