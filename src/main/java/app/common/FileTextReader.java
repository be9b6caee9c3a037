/*
 * Function adapter that reads a whole File as UTF-8 and returns its text; read errors propagate to
 * the caller.
 */
package app.common;

import java.io.File;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

/**
 * Reads a whole file as UTF-8 text, for joinToString.
 */
public final class FileTextReader implements Function1 {

    public FileTextReader(int kind) {
    }

    @Override
    public Object invoke(Object file) {
        return FilesKt.readText((File) file, Charsets.UTF_8);
    }
}
