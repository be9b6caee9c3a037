/*
 * Holds two jobs on the current route and its tracks, chosen by kind. Kind 0 brings the map back
 * to what the repository last held: the in-memory route if it is a valid polyline, otherwise the
 * last saved track, otherwise the last plain location. Any other kind flips the favorite flag of
 * one saved track. The view model's init launches kind 0, and ToggleTrackFavoriteTask launches
 * kind 1.
 */
package app.location

import app.gnss2.UiUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.first

// The track favorite toggle as the Java callers launch it: RestoreOrToggleTrack kind 1.
class ToggleTrackFavoriteTask(private val owner: MapViewModel, private val trackId: Long?, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    /**
     * The scope argument is not used. Only the stored owner and track id reach the function.
     */
    override suspend fun invoke(scope: Any?) = RestoreOrToggleTrack(owner, 1, trackId)
}

suspend fun RestoreOrToggleTrack(owner: MapViewModel, kind: Int, trackId: Long?) {
    val repository = owner.repository
    when (kind) {
        0 -> {
            // With no valid polyline in memory, restore from the saved track list, or from the
            // last stored location when there is no last track id.
            if (!UiUtils.isValidPolyline(repository.points)) {

                val lastTrackId = repository.lastTrackId?.toLong()
                if (lastTrackId == null) {

                    owner.selectedLocation.value = repository.loadLastLocation()
                } else {

                    // Takes a snapshot of the saved list. The track must also hold a valid
                    // polyline, so a stored track that is not valid restores nothing.
                    val tracks = repository.savedTracks.first()
                    val track =
                        tracks.find { it.id == lastTrackId && UiUtils.isValidPolyline(it.points) }
                    // When no track matches, the route, selection and speed range stay as they
                    // were.
                    if (track != null) {
                        val loadedPoints = track.points
                        owner.points.value = loadedPoints
                        repository.points = loadedPoints
                        repository.setLastTrackName(track.name)
                        // Clamps a stale saved index into the loaded list; routeStartPosition is
                        // one-based, so index 0 becomes 1.
                        val index = track.lastPointIndex.coerceIn(0, loadedPoints.size - 1)
                        owner.speedRange.value =
                            Pair(track.minSpeedKph, track.maxSpeedKph)
                        owner.routeStartPosition.value = index + 1
                    }
                }
            } else {
                // The repository route is valid here, so the view model simply mirrors it.
                owner.points.value = repository.points

                // A missing or non-Int index falls back to 1, then is clamped, e.g. 7 with 5
                // points gives 5.
                val index = ((repository.metadata.value as Map<*, *>)["index"] as? Int) ?: 1
                owner.routeStartPosition.value = index.coerceIn(1, repository.points.size)
            }
        }

        else -> {
            // Any kind other than 0 requires trackId; null throws here.
            val id = trackId!!
            val track = repository.getSavedTrack(id)
            if (track != null) {
                // A missing track leaves everything unchanged. Otherwise the flag flips; for
                // example, a favorite track becomes non-favorite.
                repository.setTrackFavorite(id, !track.isFavorite)
            }
        }
    }
}
