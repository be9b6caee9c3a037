/*
 * Coroutine body that writes a string as UTF-8 to a content URI through MainActivity's content
 * resolver. invoke builds a copy bound to the given continuation through create and runs
 * invokeSuspend once. That run opens the URI in truncating write mode, writes through an 8 KB
 * buffer and closes it. A null stream or any I/O failure surfaces as a thrown exception.
 */
package app.ui;

import android.net.Uri;

import com.dralera.app.MainActivity;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;

public final class TextFileWriter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final Uri uri;
    public final String text;

    public TextFileWriter(MainActivity activity, Uri uri, String text, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.uri = uri;
        this.text = text;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance through create and runs it, so state is never shared
        // between runs.
        TextFileWriter writer = (TextFileWriter) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        writer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // The copy carries the same activity, uri and text, so only the continuation differs.
        return new TextFileWriter(activity, uri, text, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);

            // Mode "wt" truncates existing content, so a shorter text leaves no trailing bytes of
            // an older, longer file.
            OutputStream output = activity.getContentResolver().openOutputStream(uri, "wt");
            if (output != null) {
                Charset charset = Charsets.UTF_8;
                OutputStreamWriter writer = new OutputStreamWriter(output, charset);
                BufferedWriter buffered = new BufferedWriter(writer, 8192);
                try {
                    buffered.write(text);
                } catch (Throwable ex) {
                    try {
                        throw ex;
                    } finally {
                        // On a write failure closeFinally closes the writer and adds any close
                        // error as suppressed to the original, which then propagates.
                        CloseableKt.closeFinally(buffered, ex);
                    }
                }
                // Closing flushes the buffered characters and closes the underlying stream;
                // without it the last buffered text could be lost.
                buffered.close();
                return Unit.INSTANCE;
            }
            // Reached only when the resolver returns no stream, so nothing is written.
            Preconditions.throwIllegalState("Required value was null.");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
