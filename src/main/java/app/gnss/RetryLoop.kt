package app.gnss

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class RetryLoop(
    private val viewModel: GnssViewModel,
    private val generation: Int,
    private val tracker: SatelliteStateTracker
) {
    suspend fun run() {
        val mutex = viewModel.mutex
        val recordingState = viewModel.recordingState
        val statusFlow = viewModel.statusFlow
        // Already at the last epoch: rewind before playing.
        if (statusFlow.value.index == viewModel.events.lastIndex) {
            mutex.lock()
            val first = try {
                withContext(Dispatchers.Default) { tracker.rewind() } as GnssEpochEvent
            } finally { mutex.unlock() }
            recordingState.value = first
            statusFlow.value = statusFlow.value.copy(index = 0)
        }
        while (statusFlow.value.index < viewModel.events.lastIndex) {
            val b = statusFlow.value.index
            val next = b + 1
            // This waits the recorded gap to the next epoch, clamped to 50–5000 ms. Gaps of 10 ms
            // and 9000 ms wait 50 ms and 5000 ms.
            val delayMs = (viewModel.events[next].nowMs - viewModel.events[b].nowMs).coerceIn(50L, 5_000L)
            delay(delayMs)
            mutex.lock()
            val epoch = try {
                withContext(Dispatchers.Default) { ChunkWriteTask(1, tracker, next).run() } as GnssEpochEvent
            } finally { mutex.unlock() }
            // A newer session has started, so this loop exits without touching its state or the
            // playing flag.
            if (generation != viewModel.sessionId) return
            recordingState.value = epoch
            statusFlow.value = statusFlow.value.copy(index = next)
        }
        // Playback is marked stopped only after reaching the last epoch.
        statusFlow.value = statusFlow.value.copy(playing = false)
    }
}
