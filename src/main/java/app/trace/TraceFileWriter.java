/*
 * Appends trace lines to current.log in one directory, rotating to previous.log when a write would
 * push it past 2 MiB, and reads both files back as one text. The stream opens lazily, and size
 * holds the file length at open plus the bytes written since then. Rotation closes the stream,
 * removes the old previous.log, renames current.log and then reopens, so at most two files exist
 * and previous.log holds the older lines. The stream and size are shared with no locking.
 */
package app.trace;

import app.common.FileTextReader;
import app.ui.Preconditions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class TraceFileWriter implements AutoCloseable {
    public final File directory;
    public final File currentFile;
    public final File previousFile;
    public long size;

    public BufferedOutputStream stream;

    public TraceFileWriter(File directory) {
        this.directory = directory;
        this.currentFile = new File(directory, "current.log");
        this.previousFile = new File(directory, "previous.log");
    }

    @Override
    public final void close() throws IOException {
        try {
            OutputStream outputStream = this.stream;
            if (outputStream != null) {
                outputStream.close();
            }
        } finally {
            // Clearing the stream in finally means a failed close still lets the next write reopen
            // the file.
            this.stream = null;
        }
    }

    public final void writeLine(String line) throws IOException {
        // Line breaks become spaces so each record stays on one line, and the text is capped at
        // 512 characters.
        String truncated = StringsKt.take(line.replace('\n', ' ').replace('\r', ' '), Math.min(512, 524287));
        byte[] bytes = (truncated + '\n').getBytes(Charsets.UTF_8);
        bytes.getClass();
        if (bytes.length > 2097152) {
            Preconditions.throwIllegalArgument("Trace line exceeds file limit");
            return;
        }
        // Opening first loads size from the file length, so the rotation check covers lines
        // written before this instance existed.
        open();
        // For example size 2,097,100 plus a 60-byte line gives 2,097,160, which exceeds 2,097,152
        // and triggers rotation.
        if (size + bytes.length > 2097152) {
            close();
            File previous = this.previousFile;
            // The old previous.log is removed first so the rename has a free target; either
            // failure throws an IllegalStateException.
            if (previous.exists() && !previous.delete()) {
                Preconditions.throwIllegalState("Cannot remove previous trace");
                return;
            }
            if (!this.currentFile.renameTo(previous)) {
                Preconditions.throwIllegalState("Cannot rotate trace");
                return;
            }
            // Reopening creates a fresh current.log, so size restarts at 0.
            open();
        }
        OutputStream outputStream = this.stream;
        outputStream.getClass();
        outputStream.write(bytes);
        size += bytes.length;
    }

    public final void open() throws FileNotFoundException {
        if (this.stream != null) {
            return;
        }
        File directory = this.directory;
        if (!directory.isDirectory() && !directory.mkdirs()) {
            Preconditions.throwIllegalState("Cannot create trace directory");
            return;
        }
        File current = this.currentFile;
        this.size = current.length();
        // Opens in append mode with an 8 KiB buffer.
        this.stream = new BufferedOutputStream(new FileOutputStream(current, true), 8192);
    }

    public final String readTrace() throws IOException {
        OutputStream outputStream = this.stream;
        if (outputStream != null) {
            // Flushing makes buffered lines visible in the file before it is read.
            outputStream.flush();
        }
        // previous.log comes first so the output is chronological; missing files are skipped,
        // files are joined with no separator and no limit, and the result is empty when neither
        // file exists.
        Iterable files = CollectionsKt.listOf(new File[]{this.previousFile, this.currentFile});
        ArrayList existing = new ArrayList();
        for (Object file : files) {
            if (((File) file).exists()) {
                existing.add(file);
            }
        }
        return CollectionsKt.joinToString(existing, "", "", "", -1, "...", new FileTextReader(18));
    }
}
