package app.location

import app.tracks.db.UpdateName
import kotlin.coroutines.Continuation

// The form the Java callers launch: a suspend block that runs CacheWarmer(owner, id, name, kind).
class CacheWarmer(private val owner: MapViewModel, private val id: Long, private val name: String, completion: Continuation<*>?, private val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) = CacheWarmer(owner, id, name, kind)
}

suspend fun CacheWarmer(owner: MapViewModel, timestamp: Long, tag: String, kind: Int) {
    val store = owner.repository
    // Kind 0 renames in the point database; every other kind in the track database.
    when (kind) {
        0 -> {
            store.pointDb.database.execute(UpdateName(0, timestamp, tag))
        }
        else -> {
            store.trackDb.database.execute(UpdateName(2, timestamp, tag))
        }
    }
}
