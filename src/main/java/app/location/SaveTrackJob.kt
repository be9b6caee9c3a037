/*
 * Saves the given route as a new track, marks it favorite when asked and records its start index.
 * It then makes the track the last track if the route on screen is still the same.
 */
package app.location

internal class SaveTrackJob(
    private val owner: MapViewModel,
    private val name: String,
    private val points: List<Pair<Double, Double>>,
    private val autoFavorite: Boolean
) {
    suspend fun run() {
        val repo = owner.repository
        // One below the 1-based start position; for example, position 5 stores 4.
        val startIndex = (owner.routeStartPosition.value as Int) - 1
        // The insert must come first, since both the favorite flag and the position need its id.
        val id = repo.insertTrack(name, points)
        if (autoFavorite) repo.setTrackFavorite(id, true)
        repo.updateTrackPosition(id, startIndex)
        // The last track changes only if the current points still equal points and the owner is not
        // busy.
        if (points == owner.points.value && !owner.isBusy()) {
            repo.setLastTrackId(id)
            repo.setLastTrackName(name)
            owner.selectedPointName.value = name
        }
    }
}
