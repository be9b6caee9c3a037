package app.location

import app.tracks.db.UpdateName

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
