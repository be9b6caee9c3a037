package app.gnss

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SessionCollector(
    private val viewModel: GnssViewModel,
    private val index: Int,
    private val generation: Int,
    private val group: SatelliteStateTracker
) {
    suspend fun run() {
        val mutex = viewModel.mutex
        // The mutex is released in finally, even if building the epoch throws.
        mutex.lock()
        val epoch = try {
            withContext(Dispatchers.Default) { ChunkWriteTask(0, group, generation).run() } as GnssEpochEvent
        } finally { mutex.unlock() }
        // A result for a superseded session is dropped.
        if (index == viewModel.sessionId) {
            viewModel.recordingState.value = epoch
            viewModel.statusFlow.value = viewModel.statusFlow.value.copy(index = generation)
        }
    }
}
