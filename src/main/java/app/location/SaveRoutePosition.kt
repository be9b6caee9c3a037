/*
 * Stores a saved track's current route position. A small class lets Java launch it as a suspend
 * block, and a top-level function does the work.
 */
package app.location

import kotlin.coroutines.Continuation

// The form the Java callers launch: a suspend block that runs SaveRoutePosition(owner, trackId, index).
class SaveRoutePosition(private val owner: MapViewModel, private val trackId: Long, private val index: Int, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    /**
     * The scope argument is ignored, and the stored fields are passed through.
     */
    override suspend fun invoke(scope: Any?) = SaveRoutePosition(owner, trackId, index)
}

suspend fun SaveRoutePosition(owner: MapViewModel, trackId: Long, index: Int) {
    // Only forwards to the repository, with the arguments unchanged and in order.
    owner.repository.updateTrackPosition(trackId, index)
}
