/*
 * Applies a requested favorite on or off state to one location: tracks are updated through the
 * track database, while other kinds are added to or removed from the repository's favorite points,
 * matched by coordinates.
 */
package app.location

import androidx.room.util.performSuspending
import app.tracks.db.UpdateName
import kotlinx.coroutines.flow.first
import kotlin.math.abs

internal class FavoriteToggleJob(
    private val owner: MapViewModel,
    private val item: LocationUiModel,
    private val desiredState: Boolean,
    private val enteredName: String
) {
    suspend fun run() {
        val repo = owner.repository
        if (item.type == LocationKind.TRACK) {
            if (desiredState) {
                val newName = enteredName.trim()
                performSuspending(repo.trackDb.database, false, true, UpdateName(1, item.id, newName))
            } else {
                repo.setTrackFavorite(item.id, false)
            }
        } else {
            // Matches a stored point when both latitude and longitude are within 0.000001 of the
            // item's, so near-equal doubles count as the same place; only the first match is used.
            val existing = repo.favoritePoints.first().find {
                abs(it.lat - item.lat) < 0.000001 && abs(it.lng - item.lng) < 0.000001
            }
            // Acts only on a real change: turning off with no match, or turning on when a match
            // already exists, does nothing.
            if (!desiredState && existing != null) repo.deleteFavoritePoint(existing.id)
            else if (desiredState && existing == null) repo.addFavoritePoint(enteredName.trim(), item.lat, item.lng)
        }
    }
}
