package app.location

import app.tracks.db.UpdateAltitudeAccuracy
import app.tracks.db.UpdateSpeedAltitudeAccuracy
import kotlin.coroutines.Continuation

// The form the Java callers launch: a suspend block that runs ChapterRefresher(owner, kind).
class ChapterRefresher(private val owner: MapViewModel, completion: Continuation<*>?, private val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) = ChapterRefresher(owner, kind)
}

/**
 * Kinds 0 to 2 do not return while their flow keeps emitting, since collect suspends; any other
 * kind writes the current limits once and returns.
 */
suspend fun ChapterRefresher(owner: MapViewModel, kind: Int) {
    when (kind) {
        0 -> {
            val sortStep = MapEventHandler(owner, 0)
            owner.matchingFavoritePoint.collect(sortStep)
        }

        1 -> {
            val sortStep = MapEventHandler(owner, 1)
            owner.matchingSavedTrack.collect(sortStep)
        }

        2 -> {
            val sortStep = MapEventHandler(owner, 2)
            owner.telemetry.collect(sortStep)
        }

        else -> {
            val store = owner.repository
            val trackId = store.lastTrackId
            if (trackId != null) {
                store.trackDb.database.execute(
                    UpdateSpeedAltitudeAccuracy(
                        store.getMinSpeed(),
                        store.getMaxSpeed(),
                        store.getMinAltitude(),
                        store.getMaxAltitude(),
                        store.getMinAccuracy(),
                        store.getMaxAccuracy(),
                        trackId
                    )
                )
            }
            // The pending track gets the same altitude and accuracy limits as the last track, but
            // no speed limits.
            val pendingId = store.pendingTrackId ?: return
            store.pointDb.database.execute(
                UpdateAltitudeAccuracy(
                    store.getMinAltitude(),
                    store.getMaxAltitude(),
                    store.getMinAccuracy(),
                    store.getMaxAccuracy(),
                    pendingId
                )
            )
        }
    }
}
