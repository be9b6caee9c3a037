package app.gnss

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SessionCollector(
    private val viewModel: GnssViewModel,
    private val index: Int,
    private val generation: Int,
    private val group: SatelliteStateTracker,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mutex = viewModel.replayMutex
        // The mutex is released in finally, even if building the epoch throws.
        mutex.lock()
        val epoch = try {
            withContext(Dispatchers.Default) { ChunkWriteTask(0, group, generation).run() } as GnssSnapshot
        } finally { mutex.unlock() }
        // A result for a superseded session is dropped.
        if (index == viewModel.playbackGeneration) {
            viewModel.replaySnapshot.value = epoch
            viewModel.playbackFlow.value = Playback.copy(viewModel.playbackFlow.value as Playback, generation, false, 8)
        }
    }
}
