package app.location

import kotlin.coroutines.Continuation

// The form the Java callers launch: a suspend block that runs DelayedPrefetch(owner, trackId, index).
class DelayedPrefetch(private val owner: MapViewModel, private val trackId: Long, private val index: Int, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) = DelayedPrefetch(owner, trackId, index)
}

suspend fun DelayedPrefetch(owner: MapViewModel, delay: Long, count: Int) {
    // Only forwards to the repository, with the arguments unchanged and in order.
    owner.repository.updateTrackStatus(delay, count)
}
