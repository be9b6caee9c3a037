/*
 * Records timestamped diagnostic lines for debuggable builds by queueing them on a bounded channel
 * that one writer coroutine, started in the constructor, drains into a trace file. Callers turn
 * tracing on with setEnabled, then call trace; when the 256-event queue is full, lines are dropped
 * and counted. Report and clear requests suspend until the writer completes the deferred they
 * send.
 */
package app.trace

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.SystemClock
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class TraceRecorder(context: Context) {
    private val debuggable = (context.applicationInfo.flags and
        ApplicationInfo.FLAG_DEBUGGABLE) != 0

    @Volatile
    private var enabled = false

    internal val channel: Channel<TraceEvent> = Channel(256)
    internal val droppedCount = AtomicLong(0L)
    internal val traceFile = TraceFileWriter(
        File(context.noBackupFilesDir, "delivery-diagnostics")
    )

    init {
        // One writer coroutine owns all trace file IO.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch { writeTraces() }
    }

    val isDebuggable: Boolean get() = debuggable

    fun setEnabled(value: Boolean) {
        val effective = value && debuggable
        // Repeating the current effective state returns early, so no duplicate markers are
        // written.
        if (effective == enabled) return
        if (effective) {
            // Set before tracing so the TRACE_ENABLED line passes the enabled check.
            enabled = true
            trace("TRACE_ENABLED sdk=${Build.VERSION.SDK_INT} " +
                "device=${Build.MANUFACTURER}/${Build.MODEL}")
        } else {
            // Traced while still enabled so this marker is queued ahead of the flush.
            trace("TRACE_DISABLED")
            enabled = false
            channel.trySend(FlushEvent)
        }
    }

    fun trace(message: String) {
        if (!enabled) return
        val line = "wallMs=${System.currentTimeMillis()} " +
            "elapsedMs=${SystemClock.elapsedRealtime()} " +
            message.take(420)
        if (channel.trySend(TextLine(line)).isFailure) {
            // The queue is full and the line is lost; the writer reports this count
            // before the next line it writes.
            droppedCount.incrementAndGet()
        }
    }

    fun flush() {
        channel.trySend(FlushEvent)
    }

    suspend fun dumpReport(): String {
        check(debuggable)
        val result = CompletableDeferred<String>()
        // send suspends while the queue is full instead of dropping the request.
        channel.send(SnapshotEvent(result))
        return result.await()
    }

    suspend fun clearTraces() {
        check(debuggable)
        val result = CompletableDeferred<Unit>()
        channel.send(ClearEvent(result))
        result.await()
    }
}
