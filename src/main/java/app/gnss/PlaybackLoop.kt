/*
 * Plays a recorded GNSS session forward one epoch at a time, waiting the recorded gap between
 * epochs. It publishes each decoded epoch to the view model's replay snapshot and playback state.
 * Each decode runs on the Default dispatcher while holding the view model's replay mutex, so it
 * never overlaps other work that takes the same lock. After each step, the generation passed in is
 * compared with the view model's current one, so a newer playback makes this loop stop.
 */
package app.gnss

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class PlaybackLoop(
    private val viewModel: GnssViewModel,
    private val generation: Int,
    private val replay: SessionReplay,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mutex = viewModel.replayMutex
        val replaySnapshot = viewModel.replaySnapshot
        val playbackFlow = viewModel.playbackFlow
        // Already at the last epoch: rewind before playing.
        if ((playbackFlow.value as Playback).index == viewModel.replayEpochs.lastIndex) {
            // lock is called outside the try, so the finally block unlocks only after the lock is
            // actually held.
            mutex.lock()
            val first = try {
                withContext(Dispatchers.Default) { replay.advanceTo(0) }
            } finally { mutex.unlock() }
            replaySnapshot.value = first
            playbackFlow.value = Playback.copy(playbackFlow.value as Playback, 0, false, 8)
        }
        while ((playbackFlow.value as Playback).index < viewModel.replayEpochs.lastIndex) {
            val b = (playbackFlow.value as Playback).index
            val next = b + 1
            // This waits the recorded gap to the next epoch, clamped to 50–5000 ms. Gaps of 10 ms
            // and 9000 ms wait 50 ms and 5000 ms.
            val delayMs = ((viewModel.replayEpochs[next] as GnssSnapshot).nowMs - (viewModel.replayEpochs[b] as GnssSnapshot).nowMs).coerceIn(50L, 5_000L)
            // delay is a cancellation point, so cancelling the launching job ends the loop here
            // without the final stopped update.
            delay(delayMs)
            mutex.lock()
            val epoch = try {
                withContext(Dispatchers.Default) { ReplayStepTask(1, replay, next).run() } as GnssSnapshot
            } finally { mutex.unlock() }
            // A newer session has started, so this loop exits without touching its state or the
            // playing flag.
            if (generation != viewModel.playbackGeneration) return
            replaySnapshot.value = epoch
            playbackFlow.value = Playback.copy(playbackFlow.value as Playback, next, false, 8)
        }
        // Playback is marked stopped only after reaching the last epoch.
        playbackFlow.value = Playback.copy(playbackFlow.value as Playback, 0, false, 2)
    }
}
