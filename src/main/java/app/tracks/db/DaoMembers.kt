/*
 * Extension functions give the three DAOs their queries and writes. observe maps each row by
 * column position, unlike LibraryStatement's load by name, so SELECT * must keep each table's
 * declared column order and the mappers below must follow it. The flags passed to
 * performSuspending run every write as a read-write transaction and getById as a read-only call
 * outside one.
 */
package app.tracks.db

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.coroutines.FlowUtil
import kotlinx.coroutines.flow.Flow

// The DAO members that callers use beside the insert adapters and statements of this package; each
// runs its statement through performSuspending, observed queries run again after writes to their table.

@Suppress("UNCHECKED_CAST")
private fun <T> observe(database: RoomDatabase, table: String, sql: String, row: (SQLiteStatement) -> T): Flow<List<T>> =
    FlowUtil.createFlow(database, arrayOf(table)) { connection: SQLiteConnection ->
        connection.prepare(sql).use { statement -> buildList { while (statement.step()) add(row(statement)) } }
    } as Flow<List<T>>

fun FavoritePointDao.observeAll(): Flow<List<FavoritePoint>> =
    observe(database, "favorite_points", "SELECT * FROM favorite_points ORDER BY createdAt DESC") {
        // Positions 0 to 10 follow favorite_points from id to createdAt; the accuracies are stored
        // as REAL and narrowed to float.
        FavoritePoint(it.getLong(0), it.getText(1), it.getDouble(2), it.getDouble(3), it.getDouble(4), it.getDouble(5),
            it.getDouble(6).toFloat(), it.getDouble(7).toFloat(), it.getLong(8).toInt(), it.getLong(9).toInt(), it.getLong(10))
    }

suspend fun FavoritePointDao.insert(point: FavoritePoint) {
    performSuspending(database, false, true) { connection: SQLiteConnection -> favoriteInsert.insert(connection, point) }
}

suspend fun FavoritePointDao.delete(id: Long) {
    // Kind 0 of LibraryStatement deletes the favorite point with this id.
    performSuspending(database, false, true, LibraryStatement(0, id))
}

suspend fun RecentPointDao.insert(point: RecentPoint) {
    performSuspending(database, false, true) { connection: SQLiteConnection -> recentInsert.insert(connection, point) }
}

suspend fun RecentPointDao.delete(id: Long) {
    // Kind 1 deletes the recent point with this id.
    performSuspending(database, false, true, LibraryStatement(1, id))
}

// Keeps the 100 newest recent points, the most that addRecentPoint looks through.
suspend fun RecentPointDao.trimToNewest() {
    performSuspending(database, false, true) { connection: SQLiteConnection ->
        connection.prepare("DELETE FROM recent_points WHERE id NOT IN (SELECT id FROM recent_points ORDER BY usedAt DESC LIMIT ?)").use {
            // With 105 recent points, the 5 with the oldest usedAt are deleted; with 100 or fewer,
            // nothing is.
            it.bindLong(1, 100)
            it.step()
        }
    }
}

fun SavedTrackDao.observeAll(): Flow<List<SavedTrack>> =
    observe(database, "saved_tracks", "SELECT * FROM saved_tracks ORDER BY createdAt DESC") {
        // lastUsedAt is read at position 12, the last column, which is also where the migration's
        // ADD COLUMN puts it.
        SavedTrack(it.getLong(0), it.getText(1), app.tracks.PointListCodec.decode(it.getText(2)), it.getLong(3).toInt(), it.getLong(4).toInt(),
            it.getLong(5).toInt(), it.getDouble(6), it.getDouble(7), it.getDouble(8).toFloat(), it.getDouble(9).toFloat(),
            it.getLong(10), it.getLong(11) != 0L, it.getLong(12))
    }

/**
 * The two-argument LibraryStatement loads the track by id and yields null when no row matches.
 */
suspend fun SavedTrackDao.getById(id: Long): SavedTrack? = performSuspending(database, true, false, LibraryStatement(id, this)) as SavedTrack?

// Returns the new row id, or -1 when nothing was inserted.
suspend fun SavedTrackDao.insert(track: SavedTrack): Long = performSuspending(database, false, true) { connection: SQLiteConnection ->
    savedInsert.insert(connection, track)
    // Both SQL functions report on this connection's latest change, so this query must follow the
    // insert directly on the same connection.
    connection.prepare("SELECT changes(), last_insert_rowid()").use { if (it.step() && it.getLong(0) != 0L) it.getLong(1) else -1L }
}

suspend fun SavedTrackDao.updateFavorite(id: Long, isFavorite: Boolean) {
    performSuspending(database, false, true, UpdateFavorite(id, isFavorite))
}

suspend fun SavedTrackDao.updateLastPointIndex(id: Long, lastPointIndex: Int) {
    // UpdateLastPointIndex takes the value before the id, the reverse of this function's
    // parameters.
    performSuspending(database, false, true, UpdateLastPointIndex(lastPointIndex, id))
}

suspend fun SavedTrackDao.updateLastUsedAt(id: Long, lastUsedAt: Long) {
    // UpdateLastUsedAt also takes the value first.
    performSuspending(database, false, true, UpdateLastUsedAt(lastUsedAt, id))
}
