package app.ui;

import android.net.Uri;

import com.dralera.app.MainActivity;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Writes text into the document at uri, replacing whatever it held before.
 */
public final class TextFileWriter extends b5.g_2 implements j5.p_2 {
    public final MainActivity activity;
    public final Uri uri;
    public final String text;

    public TextFileWriter(MainActivity activity, Uri uri, String text, z4.c_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.uri = uri;
        this.text = text;
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        // Each call builds a fresh instance through m and runs it, so state is never shared
        // between runs.
        TextFileWriter writer = (TextFileWriter) m((CoroutineScope) scope, (z4.c_2) continuation);
        Unit unit = Unit.INSTANCE;
        writer.o(unit);
        return unit;
    }

    @Override
    public final z4.c_2 m(Object scope, z4.c_2 continuation) {
        return new TextFileWriter(activity, uri, text, continuation);
    }

    @Override
    public final Object o(Object result) {
        try {
            ResultKt.throwOnFailure(result);

            // Mode "wt" truncates, so a shorter text leaves no tail of the old content.
            OutputStream output = activity.getContentResolver().openOutputStream(uri, "wt");
            // openOutputStream may return null. In that case fail is called and null is returned.
            if (output != null) {
                Charset charset = r5.a_2.a;
                OutputStreamWriter writer = new OutputStreamWriter(output, charset);
                BufferedWriter buffered = new BufferedWriter(writer, 8192);
                try {
                    buffered.write(text);
                } catch (Throwable ex) {
                    try {
                        throw ex;
                    } finally {
                        CloseableKt.closeFinally(buffered, ex);
                    }
                }
                // Closing also flushes the 8192-char buffer, so text stays incomplete until this
                // runs.
                buffered.close();
                return Unit.INSTANCE;
            }
            Preconditions.throwIllegalState("Required value was null.");
            return null;
        } catch (Throwable thrown) {
            // IOException and other checked exceptions leave unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
