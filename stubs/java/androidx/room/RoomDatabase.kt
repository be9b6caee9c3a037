// Stands in for androidx.room.RoomDatabase: the fields the builder sets, the members the generated class overrides, and
// running a block on the database's connection.
package androidx.room

import androidx.room.migration.Migration
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import java.util.TreeMap
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

abstract class RoomDatabase {
    @JvmField var coroutineScope: CoroutineScope? = null
    @JvmField var transactionContext: CoroutineContext? = null
    @JvmField var internalQueryExecutor: Executor? = null
    @JvmField var internalTransactionExecutor: TransactionExecutor? = null
    @JvmField var connectionManager: RoomConnectionManager? = null
    @JvmField var internalTracker: InvalidationTracker? = null
    @JvmField val typeConverters: MutableMap<Any?, Any?> = LinkedHashMap()
    @JvmField var useTempTrackingTable = false

    val invalidationTracker: InvalidationTracker?
        get() = internalTracker

    enum class JournalMode {
        TRUNCATE,
        WRITE_AHEAD_LOGGING
    }

    // Migrations by start and end version.
    class MigrationContainer(@Suppress("UNUSED_PARAMETER") unused: Int) {
        @JvmField val migrations: LinkedHashMap<Int, TreeMap<Int, Migration>> = LinkedHashMap()

        fun addMigration(migration: Migration) {
            migrations.getOrPut(migration.startVersion) { TreeMap() }[migration.endVersion] = migration
        }

        // The migrations from one version up to another, or null when a step is missing.
        fun findMigrationPath(start: Int, end: Int): List<Migration>? {
            val path = ArrayList<Migration>()
            var from = start
            // Only upward paths: when start is above end the loop never runs and the list comes
            // back empty, whereas the library also walks downgrade migrations.
            while (from < end) {
                val step = migrations[from]?.floorEntry(end)
                if (step == null || step.key <= from) {
                    return null
                }
                path.add(step.value)
                from = step.key
            }
            return path
        }
    }

    // Reached through a SupportSQLiteOpenHelper, as this database always is.
    fun inCompatibilityMode(): Boolean = true

    // Open once the builder has set up its connection manager.
    fun isOpenInternal(): Boolean = connectionManager != null

    // The transaction context, or the database scope's context.
    fun getCoroutineContext(inTransaction: Boolean): CoroutineContext = if (inTransaction) transactionContext!! else coroutineScope!!.coroutineContext

    abstract fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<*>

    abstract fun createInvalidationTracker(): InvalidationTracker

    abstract fun createOpenDelegate(): RoomOpenDelegate

    abstract fun getRequiredAutoMigrationSpecClasses(): Set<*>

    abstract fun getRequiredTypeConverterClasses(): LinkedHashMap<*, *>

    suspend fun execute(block: Function1<SQLiteConnection, Any?>): Any? = performSuspending(this, false, true, block)

    // Runs the block on the open database, in a transaction if asked, then tells the tracker which tables it wrote.
    fun <R> perform(inTransaction: Boolean, block: Function1<SQLiteConnection, R>): R {
        val database = connectionManager!!.getSupportOpenHelper().writableDatabase
        val connection = SQLiteConnection(database)
        if (inTransaction) database.beginTransaction()
        val result = try {
            block.invoke(connection).also { if (inTransaction) database.setTransactionSuccessful() }
        } finally {
            if (inTransaction) database.endTransaction()
        }
        internalTracker?.invalidate(connection.writtenTables)
        return result
    }
}
