/*
 * Runs one of four deferred setup steps on an untyped target, chosen by mode. The steps are:
 * opening a UTF-8 buffered reader on a file, checking whether a Room database may be used, opening
 * an in-memory SQLite connection, and building a framework open helper from an owner's settings.
 * Any throwable from a step reaches the caller as is.
 */
package app.gnss;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteDriver;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

public final class SupplierTask implements Function0 {
    public final int mode;
    public final Object target;

    public SupplierTask(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.mode) {
                case 0:
                    {
                        File file = (File) target;
                        Charset charset = Charsets.UTF_8;
                        // The caller owns the returned reader and must close it. Closing the
                        // reader also closes this file stream.
                        FileInputStream stream = new FileInputStream(file);
                        InputStreamReader reader = new InputStreamReader(stream, charset);
                        return new BufferedReader(reader, 8192);
                    }
                case 1:
                    {
                        RoomDatabase database = ((InvalidationTracker) target).database;
                        // True when the database is not in compatibility mode or is already open.
                        return !database.inCompatibilityMode() || database.isOpenInternal();
                    }
                case 2:
                    // ":memory:" opens a private database that lives only as long as this
                    // connection.
                    return ((SQLiteDriver) target).open(":memory:");
                default:
                    {
                        FrameworkSQLiteOpenHelper owner = (FrameworkSQLiteOpenHelper) target;
                        Context context = owner.context;
                        String name = owner.name;
                        // The new helper gets a fresh holder whose db is null.
                        FrameworkSQLiteOpenHelper.DBRefHolder holder = new FrameworkSQLiteOpenHelper.DBRefHolder();
                        holder.db = null;
                        SupportSQLiteOpenHelper.Callback callback = owner.callback;
                        SQLiteOpenHelper helper = new FrameworkSQLiteOpenHelper.OpenHelper(context, name, holder, callback);
                        // Copies the owner's write-ahead logging flag onto the helper before
                        // returning it, so the setting is in place before the helper opens any
                        // database.
                        helper.setWriteAheadLoggingEnabled(owner.writeAheadLoggingEnabled);
                        return helper;
                    }
            }
        } catch (Throwable error) {
            // The original throwable propagates, not a wrapper, so callers see the same exception
            // type the step raised.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them, since invoke() cannot declare any.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
