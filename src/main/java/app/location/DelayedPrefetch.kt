package app.location

suspend fun DelayedPrefetch(owner: MapViewModel, delay: Long, count: Int) {
    // Only forwards to the repository, with the arguments unchanged and in order.
    owner.repository.updateTrackStatus(delay, count)
}
