/*
 * Drains GNSS snapshots from a channel into a temporary JSON-lines file that starts with a header
 * line, then renames that file to .jsonl on success. It runs as a suspend function over a
 * CoroutineScope and reads the channel until the channel closes or a size, frame or duration limit
 * is reached. Any thrown error deletes the partial file. At the end, under a lock on the owner, it
 * closes the channel, clears the owner's recording fields and publishes the frame count and error
 * flag as the new recording state.
 */
package app.gnss

import app.gnss2.GnssSessionJson
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import org.json.JSONObject

internal class SessionFileWriter(
    private val owner: SessionStorage,
    private val containsCoordinates: Boolean,
    private val channel: Channel<GnssSnapshot>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = write(scope)

    suspend fun write(scope: CoroutineScope) {
        val temp = File(owner.sessionDir(), "session-${System.currentTimeMillis()}.part")
        var frames = 0
        var failure: Throwable? = null
        try {
            // Refuses to start when five or more session files already exist; the thrown exception
            // is caught below, and the temp file is then deleted.
            require(owner.listSessionFiles().size < 5)
            val streamInstance = FileOutputStream(temp)
            BufferedWriter(OutputStreamWriter(streamInstance, Charsets.UTF_8), 8192).use { writer ->
                val headerLine = JSONObject().put("format", "fakegps-gnss-session").put("schema", 1)
                    .put("containsCoordinates", containsCoordinates).put("algorithm", "experimental-cn0-agc-v3-gap-tolerant").toString()
                writer.append(headerLine).append('\n')
                // Counts the header's UTF-8 bytes plus its newline, so the size limit covers the
                // whole file.
                var bytes = headerLine.toByteArray(Charsets.UTF_8).size + 1L
                var first: Long? = null
                for (event in channel) {
                    // Duration is measured from the first snapshot's nowMs, so a snapshot arriving
                    // 1,800,000 ms after it ends the recording.
                    if (first == null) first = event.nowMs
                    val encoded = GnssSessionJson.toJson(event, containsCoordinates)
                    bytes += encoded.toByteArray(Charsets.UTF_8).size + 1
                    // Stop at 32 MiB, 1800 frames or 30 minutes of recorded time.
                    if (frames >= 1800 || bytes > 33_554_432L || event.nowMs - (first ?: 0L) >= 1_800_000L) {
                        // The snapshot that crossed a limit is not written.
                        owner.reset()
                        break
                    }
                    writer.append(encoded).append('\n')
                    frames++
                }
            }
            // A recording with zero frames counts as a failure, so its file is removed.
            require(frames > 0)
            val name = temp.name
            // Strips the last extension, so "session-123.part" becomes "session-123".
            val base = name.substring(0, name.lastIndexOf(".", name.length - 1).let { if (it == -1) name.length else it })
            check(temp.renameTo(File(owner.sessionDir(), "$base.jsonl")))
        } catch (error: Throwable) {
            failure = error
        }
        if (failure != null) {
            temp.delete()
        }
        // Holding the owner's lock keeps these resets together for any other code that
        // synchronizes on owner.
        synchronized(owner) {
            channel.close()
            owner.recordingChannel = null
            owner.lastSentAt = null
            // The error flag stays set if the previous state already reported an error.
            owner.mutableRecordingState.value = GnssRecordingState(frames, 3, failure != null || (owner.recordingState.value as GnssRecordingState).error)
        }
    }
}
