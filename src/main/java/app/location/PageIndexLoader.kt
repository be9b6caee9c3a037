package app.location

import app.gnss2.UiUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.first

// The track favorite toggle as the Java callers launch it: PageIndexLoader kind 1.
class UpdateTrackTask(private val owner: MapViewModel, private val trackId: Long?, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) = PageIndexLoader(owner, 1, trackId)
}

suspend fun PageIndexLoader(owner: MapViewModel, kind: Int, pageId: Long?) {
    val store = owner.repository
    when (kind) {
        0 -> {
            // With no valid polyline in memory, restore from the saved track list, or from the
            // last stored location when there is no last track id.
            if (!UiUtils.isValidPolyline(store.points)) {

                val trackId = store.lastTrackId?.toLong()
                if (trackId == null) {

                    owner.selectedLocation.value = store.loadLastLocation()
                } else {

                    val tracks = store.flowOf().first()
                    val track =
                        tracks.find { it.id == trackId && UiUtils.isValidPolyline(it.points) }
                    if (track != null) {
                        val loadedP = track.points
                        owner.points.value = loadedP
                        store.points = loadedP
                        store.setLastTrackName(track.name)
                        // Clamps a stale saved index into the loaded list; routeStartPosition is
                        // one-based, so index 0 becomes 1.
                        val index = track.lastPointIndex.coerceIn(0, loadedP.size - 1)
                        owner.speedRange.value =
                            Pair(track.minSpeedKph, track.maxSpeedKph)
                        owner.routeStartPosition.value = index + 1
                    }
                }
            } else {
                owner.points.value = store.points

                // A missing or non-Int index falls back to 1, then is clamped, e.g. 7 with 5
                // points gives 5.
                val index = ((store.metadata.value as Map<*, *>)["index"] as? Int) ?: 1
                owner.routeStartPosition.value = index.coerceIn(1, store.points.size)
            }
        }

        else -> {
            // Any kind other than 0 requires pageId; null throws here.
            val id = pageId!!
            val track = store.deleteSavedTrack(id)
            if (track != null) {
                store.setTrackFlag(id, !track.isFavorite)
            }
        }
    }
}
