// Stands in for androidx.room.util.DBUtil's performSuspending: runs the block on the database's connection off the caller's thread.
@file:JvmName("DBUtil")

package androidx.room.util

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

suspend fun <R> performSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: Function1<SQLiteConnection, R>): R =
    withContext(db.transactionContext?.minusKey(Job) ?: Dispatchers.IO) { db.perform(inTransaction, block) }
