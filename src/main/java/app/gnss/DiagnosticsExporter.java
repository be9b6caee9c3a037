/*
 * Runs as a coroutine body that writes diagnostics to a content Uri through the activity's
 * ContentResolver and reports whether it succeeded as a Boolean. invoke makes a fresh copy bound
 * to the given scope and continuation through create, then runs invokeSuspend once with Unit.
 * Nothing in the body suspends, so the Boolean comes straight back to the caller. Any exception
 * from opening, writing, copying or closing is caught and becomes false, and a stream that was
 * opened is closed on both the success and the failure paths.
 */
package app.gnss;

import android.content.Context;
import android.net.Uri;

import com.dralera.app.gnss.GnssDiagnosticsActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

/**
 * Two export jobs share this class. Mode 0 writes a JSON report for a GnssSnapshot. Any other
 * mode copies a File byte for byte to the chosen Uri.
 */
public final class DiagnosticsExporter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Serves as the Context whose ContentResolver opens the target, and is passed to the JSON
     * builder in mode 0.
     */
    public final GnssDiagnosticsActivity activity;
    /**
     * Holds a GnssSnapshot in mode 0 and a File otherwise, and is cast to that type in both create
     * and invokeSuspend.
     */
    public final Object source;
    public final int mode;
    public final Uri target;
    /**
     * Set by create on the fresh copy to the scope it was started in.
     */
    public Object scope;

    /**
     * The arity 2 given to SuspendLambda matches the two arguments of Function2, scope and
     * continuation.
     */
    public DiagnosticsExporter(GnssDiagnosticsActivity activity, Uri target, Object source, Continuation continuation, int mode) {
        super(2, continuation);
        this.activity = activity;
        this.target = target;
        this.source = source;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Both branches do the same thing: build a bound copy and run its body with Unit as the
        // resumed value.
        switch (this.mode) {
            case 0:
                return ((DiagnosticsExporter) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DiagnosticsExporter) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        switch (this.mode) {
            case 0:
                // The copy keeps the mode and casts source to the type that mode expects, so
                // a state object of the wrong type fails here with a ClassCastException.
                DiagnosticsExporter diagnosticsExporter = new DiagnosticsExporter(this.activity, this.target, (GnssSnapshot) this.source, continuation, 0);
                diagnosticsExporter.scope = scope;
                return diagnosticsExporter;
            default:
                DiagnosticsExporter fileExporter = new DiagnosticsExporter(this.activity, this.target, (File) this.source, continuation, 1);
                fileExporter.scope = scope;
                return fileExporter;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object outcome;
        switch (this.mode) {
            case 0:
                // Rethrows only if the incoming value is a Result.Failure; invoke always passes
                // Unit, so this passes.
                ResultKt.throwOnFailure(result);
                GnssDiagnosticsActivity gnssDiagnosticsActivity = this.activity;
                Uri uri = this.target;
                GnssSnapshot epochSnapshot = (GnssSnapshot) this.source;
                try {
                    // openOutputStream can return null, so null becomes an exception to route it
                    // into the outer catch and a false result.
                    OutputStream outputStream = gnssDiagnosticsActivity.getContentResolver().openOutputStream(uri);
                    if (outputStream == null) {
                        throw new IllegalStateException("Output stream unavailable");
                    }
                    // Closing this writer flushes it and closes the underlying stream, so no
                    // separate close of outputStream is needed.
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, Charsets.UTF_8), 8192);
                    try {
                        bufferedWriter.write(GnssDiagnosticsActivity.buildExportJson(gnssDiagnosticsActivity, epochSnapshot).toString(2));
                    } catch (Throwable writeError) {
                        // Closes the writer, attaching any close error to writeError as
                        // suppressed, before rethrowing to the outer catch.
                        CloseableKt.closeFinally(bufferedWriter, writeError);
                        throw writeError;
                    }
                    // Sits outside the inner try, so a failure while flushing on close still
                    // reaches the outer catch and gives false.
                    bufferedWriter.close();
                    outcome = Unit.INSTANCE;
                } catch (Throwable error) {
                    outcome = new Result.Failure(error);
                }
                // True only when the JSON was written and the writer closed without an exception.
                return Boolean.valueOf(!(outcome instanceof Result.Failure));
            default:
                ResultKt.throwOnFailure(result);
                Context context = this.activity;
                Uri targetUri = this.target;
                File file = (File) this.source;
                try {
                    // A null stream is handled as in mode 0: the exception is caught below and the
                    // result is false.
                    OutputStream targetStream = context.getContentResolver().openOutputStream(targetUri);
                    if (targetStream == null) {
                        throw new IllegalStateException("Output unavailable");
                    }
                    long copied;
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        try {
                            // Copies in chunks of up to 8192 bytes until read returns -1. Example:
                            // a 20000-byte file reads 8192, 8192 and 3616 bytes, then -1, leaving
                            // copied at 20000.
                            byte[] buffer = new byte[8192];
                            int read = fileInputStream.read(buffer);
                            copied = 0L;
                            while (read >= 0) {
                                targetStream.write(buffer, 0, read);
                                copied += (long) read;
                                read = fileInputStream.read(buffer);
                            }
                        } catch (Throwable copyError) {
                            // On a copy error the input is closed first, then the rethrow reaches
                            // the catch below, which closes the output too.
                            CloseableKt.closeFinally(fileInputStream, copyError);
                            throw copyError;
                        }
                        fileInputStream.close();
                    } catch (Throwable inputError) {
                        // Closes the target stream for any error from opening, reading or writing,
                        // keeping close errors as suppressed.
                        CloseableKt.closeFinally(targetStream, inputError);
                        throw inputError;
                    }
                    targetStream.close();
                    // Holds the byte count, though only whether the outcome is a failure decides
                    // the return value.
                    outcome = new Long(copied);
                } catch (Throwable error) {
                    outcome = new Result.Failure(error);
                }
                return Boolean.valueOf(!(outcome instanceof Result.Failure));
        }
    }
}
