package app.location

import app.tracks.db.PointStatement
import kotlin.coroutines.Continuation
import kotlin.math.abs
import kotlinx.coroutines.flow.first

// The form the Java callers launch: a suspend block that runs TileMatcher(request, store).
class TileMatcher(private val request: LocationUiModel, private val store: MapViewModel, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) = TileMatcher(request, store)
}

suspend fun TileMatcher(request: LocationUiModel, store: MapViewModel) {
    val trackDao = store.repository

    if (request.type == LocationKind.TRACK) {
        val trackId = request.id
        trackDao.trackDb.database.execute(PointStatement(3, trackId))
        val lastTrackId = trackDao.lastTrackId
        // lastTrackId is compared as Long, so a null last id never matches.
        if (lastTrackId?.toLong() == trackId && !store.isBusy())
            store.clearSelection()
    } else {
        val recentId = request.recentId
        if (recentId != null) {
            trackDao.savedDb.database.execute(PointStatement(1, recentId))
        } else {
            trackDao.deleteFavoritePoint(request.id)

            // match recent points by coordinates
            val recentPoints = trackDao.savedDb.recentPoints(100).first()

            // Points within 0.000001 of the request on both lat and lng count as the same; only
            // the 100 points returned by recentPoints are checked.
            recentPoints.filter {
                abs(it.lat - request.lat) < 0.000001 && abs(it.lng - request.lng) < 0.000001
            }.forEach { rp ->
                trackDao.savedDb.database.execute(PointStatement(1, rp.id))
            }
        }
    }
}
