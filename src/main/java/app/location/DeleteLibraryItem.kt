/*
 * Removes one library entry through the map view model's repository. A track is deleted by id, and
 * if it was the last track and the view model is not busy, the selection is cleared; a recent
 * point is deleted by its recent id; a favourite is deleted by id together with any recent points
 * at the same coordinates.
 */
package app.location

import app.tracks.db.LibraryStatement
import kotlin.coroutines.Continuation
import kotlin.math.abs
import kotlinx.coroutines.flow.first

// The form the Java callers launch: a suspend block that runs DeleteLibraryItem(item, viewModel).
class DeleteLibraryItem(private val item: LocationUiModel, private val viewModel: MapViewModel, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) = DeleteLibraryItem(item, viewModel)
}

suspend fun DeleteLibraryItem(item: LocationUiModel, viewModel: MapViewModel) {
    val repository = viewModel.repository

    if (item.type == LocationKind.TRACK) {
        val trackId = item.id
        repository.trackDb.database.execute(LibraryStatement(3, trackId))
        val lastTrackId = repository.lastTrackId
        // lastTrackId is compared as Long, so a null last id never matches.
        if (lastTrackId?.toLong() == trackId && !viewModel.isBusy())
            viewModel.clearSelection()
    } else {
        val recentId = item.recentId
        if (recentId != null) {
            repository.recentDb.database.execute(LibraryStatement(1, recentId))
        } else {
            // The favourite is removed before its matching recent points are looked up.
            repository.deleteFavoritePoint(item.id)

            // match recent points by coordinates
            val recentPoints = repository.recentDb.recentPoints(100).first()

            // Points within 0.000001 of the item on both lat and lng count as the same; only
            // the 100 points returned by recentPoints are checked.
            recentPoints.filter {
                abs(it.lat - item.lat) < 0.000001 && abs(it.lng - item.lng) < 0.000001
            }.forEach { recentPoint ->
                repository.recentDb.database.execute(LibraryStatement(1, recentPoint.id))
            }
        }
    }
}
