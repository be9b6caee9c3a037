/*
 * Keeps the repository in step with the view model's selection state. For kinds 0, 1 and 2 the
 * suspend function attaches a SelectionSyncCollector of the same kind to the favorite point, saved
 * track or telemetry flow. That collector then writes each new value into the repository or
 * routeStartPosition. Any other kind copies the repository's current limits into the track and
 * favorite databases once. The class holds only owner and kind, so the same call can be launched
 * as a suspend block.
 */
package app.location

import app.tracks.db.UpdateAltitudeAccuracy
import app.tracks.db.UpdateSpeedAltitudeAccuracy
import kotlin.coroutines.Continuation

// The form the Java callers launch: a suspend block that runs SelectionSync(owner, kind).
class SelectionSync(private val owner: MapViewModel, completion: Continuation<*>?, private val kind: Int) : suspend (Any?) -> Unit {
    /**
     * Each invocation ignores scope and runs the whole SelectionSync for the stored kind, so for a
     * collecting kind this call stays suspended as long as collection lasts.
     */
    override suspend fun invoke(scope: Any?) = SelectionSync(owner, kind)
}

/**
 * Kinds 0 to 2 do not return while their flow keeps emitting, since collect suspends; any other
 * kind writes the current limits once and returns.
 */
suspend fun SelectionSync(owner: MapViewModel, kind: Int) {
    when (kind) {
        0 -> {
            val collector = SelectionSyncCollector(owner, 0)
            owner.matchingFavoritePoint.collect(collector)
        }

        1 -> {
            val collector = SelectionSyncCollector(owner, 1)
            owner.matchingSavedTrack.collect(collector)
        }

        2 -> {
            val collector = SelectionSyncCollector(owner, 2)
            owner.telemetry.collect(collector)
        }

        else -> {
            val repository = owner.repository
            val trackId = repository.lastTrackId
            // Without a last track id the track update is skipped, but the pending favorite below
            // is still updated.
            if (trackId != null) {
                // All six limits are read from the repository at this moment and written to the
                // row whose id is trackId.
                repository.trackDb.database.execute(
                    UpdateSpeedAltitudeAccuracy(
                        repository.getMinSpeed(),
                        repository.getMaxSpeed(),
                        repository.getMinAltitude(),
                        repository.getMaxAltitude(),
                        repository.getMinAccuracy(),
                        repository.getMaxAccuracy(),
                        trackId
                    )
                )
            }
            // The pending favorite point gets the same altitude and accuracy limits as the last
            // track, but no speed limits.
            val pendingId = repository.pendingFavoriteId ?: return
            repository.favoriteDb.database.execute(
                UpdateAltitudeAccuracy(
                    repository.getMinAltitude(),
                    repository.getMaxAltitude(),
                    repository.getMinAccuracy(),
                    repository.getMaxAccuracy(),
                    pendingId
                )
            )
        }
    }
}
