package app.trace

import android.util.Log
import kotlinx.coroutines.completeWith

/**
 * Drains the trace queue on a single coroutine: appends lines, answers report and clear
 * requests and flushes the file on request. IO failures are counted and reported.
 */
internal suspend fun TraceRecorder.writeTraces() {
    val writer = traceFile
    var ioFailures: Long = 0L
    // Only this loop reads the channel, so file writes never overlap. The loop ends only when the
    // channel is closed.
    for (event in channel) {
        try {
            when (event) {
                is TextLine -> {
                    // Account for events discarded while the file queue was full.
                    val dropped = droppedCount.getAndSet(0)
                    // The drop marker goes before the new line, so the gap shows where it
                    // happened.
                    if (dropped > 0L) {
                        writer.writeLine("TRACE_DROPPED count=$dropped")
                    }
                    writer.writeLine(event.text)
                    writer.stream?.flush()
                }
                is SnapshotEvent -> {
                    // The count is read but not reset, so the next TextLine still writes its
                    // marker.
                    val dropped = droppedCount.get()
                    val text = "TRACE_REPORT ioFailures=$ioFailures pendingDropped=$dropped" +
                        "\n" + writer.readTrace()
                    event.result.completeWith(Result.success(text))
                }
                is ClearEvent -> {
                    val previous = writer.previousFile
                    writer.close()
                    val current = writer.currentFile
                    if (current.exists() && !current.delete()) {
                        // check(false) throws IllegalStateException, so the catch below fails the
                        // request and counts it.
                        check(false) { "Cannot clear current trace" }
                    }
                    if (previous.exists() && !previous.delete()) {
                        check(false) { "Cannot clear previous trace" }
                    }
                    // A report after a clear starts again from zero failures and drops.
                    writer.size = 0L
                    ioFailures = 0L
                    droppedCount.set(0L)
                    event.result.completeWith(Result.success(Unit))
                }
                FlushEvent -> writer.stream?.flush()
            }
        } catch (exception: Exception) {
            ioFailures += 1L
            Log.w("MockGpsDelivery", "TRACE_IO_ERROR", exception)
            // Requests are completed with the failure so their callers do not wait forever. Log
            // lines are only counted.
            when (event) {
                is SnapshotEvent -> event.result.completeWith(
                    Result.failure(exception)
                )
                is ClearEvent -> event.result.completeWith(Result.failure(exception))
                is TextLine, FlushEvent -> Unit
            }
            // runCatching stops a failing close from ending the loop.
            runCatching { writer.close() }
        }
    }
}
