/*
 * Seeks a replay to one epoch and publishes it to the view model: the replay is advanced on the
 * default dispatcher under the view model's replay mutex, and results are written only while the
 * playback generation still matches the one captured at launch.
 */
package app.gnss

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReplaySeekTask(
    private val viewModel: GnssViewModel,
    private val generation: Int,
    private val epochIndex: Int,
    private val replay: SessionReplay,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mutex = viewModel.replayMutex
        // The mutex is released in finally, even if building the epoch throws.
        mutex.lock()
        val epoch = try {
            withContext(Dispatchers.Default) { ReplayStepTask(0, replay, epochIndex).run() } as GnssSnapshot
        } finally { mutex.unlock() }
        // A result for a superseded session is dropped.
        if (generation == viewModel.playbackGeneration) {
            // The snapshot is written before the playback position that points at it.
            viewModel.replaySnapshot.value = epoch
            viewModel.playbackFlow.value = Playback.copy(viewModel.playbackFlow.value as Playback, epochIndex, false, 8)
        }
    }
}
