/*
 * Renames one library entry by id, running a name update against either the point database or the
 * track database.
 */
package app.location

import app.tracks.db.UpdateName
import kotlin.coroutines.Continuation

// The form the Java callers launch: a suspend block that runs RenameLibraryItem(owner, id, name, kind).
class RenameLibraryItem(private val owner: MapViewModel, private val id: Long, private val name: String, completion: Continuation<*>?, private val kind: Int) : suspend (Any?) -> Unit {
    /**
     * The scope argument is ignored. Only the stored owner, id, name and kind reach the function.
     */
    override suspend fun invoke(scope: Any?) = RenameLibraryItem(owner, id, name, kind)
}

suspend fun RenameLibraryItem(owner: MapViewModel, id: Long, name: String, kind: Int) {
    val repository = owner.repository
    // Kind 0 renames in the point database; every other kind in the track database.
    when (kind) {
        0 -> {
            repository.favoriteDb.database.execute(UpdateName(0, id, name))
        }
        else -> {
            repository.trackDb.database.execute(UpdateName(2, id, name))
        }
    }
}
