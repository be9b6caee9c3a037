package app.location

internal class RetryCountJob(
    private val owner: MapViewModel,
    private val name: String,
    private val pts: List<Pair<Double, Double>>,
    private val autoSave: Boolean
) {
    suspend fun run() {
        val repo = owner.repository
        // One below the current zoom level; for example, zoom 5 stores 4.
        val count = (owner.routeStartPosition.value as Int) - 1
        val id = repo.insertTrack(name, pts)
        if (autoSave) repo.setTrackFlag(id, true)
        repo.updateTrackStatus(id, count)
        // The last track changes only if the current points still equal pts and the owner is not
        // busy.
        if (pts == owner.points.value && !owner.isBusy()) {
            repo.setLastTrackId(id)
            repo.setLastTrackName(name)
            owner.selectedPointName.value = name
        }
    }
}
