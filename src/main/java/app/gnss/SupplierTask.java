package app.gnss;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import androidx.sqlite.SQLiteDriver;
import database.OpenCallback;
import holder.ValueHolder;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import sqlite.OpenHelper;
import tasks.TaskHolder;
import tasks.TaskState;

/**
 * Mode selects the body, and target must have the type that mode casts to. Otherwise invoke throws
 * ClassCastException.
 */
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
                        // Mode 0 returns a UTF-8 reader over the file with an 8192-char buffer.
                        // The caller owns it and must close it. A missing file surfaces as
                        // FileNotFoundException.
                        File file = (File) target;
                        Charset charset = Charsets.UTF_8;
                        FileInputStream stream = new FileInputStream(file);
                        InputStreamReader reader = new InputStreamReader(stream, charset);
                        return new BufferedReader(reader, 8192);
                    }
                case 1:
                    {
                        TaskState state = ((TaskHolder) target).state;
                        // True when the task has not started or has already finished.
                        return !state.isStarted() || state.isFinished();
                    }
                case 2:
                    // ":memory:" makes SQLite open a fresh in-memory database rather than a file.
                    return ((SQLiteDriver) target).open(":memory:");
                default:
                    {
                        // Any mode above 2 builds the open helper. Write-ahead logging is set
                        // before the helper is returned.
                        FrameworkSQLiteOpenHelper owner = (FrameworkSQLiteOpenHelper) target;
                        Context context = owner.context;
                        String name = owner.name;
                        ValueHolder holder = new ValueHolder(7);
                        holder.value = null;
                        OpenCallback callback = owner.callback;
                        SQLiteOpenHelper helper = new OpenHelper(context, name, holder, callback);
                        helper.setWriteAheadLoggingEnabled(owner.writeAheadLoggingEnabled);
                        return helper;
                    }
            }
        } catch (Throwable error) {
            // The original Throwable propagates as is, without a wrapper.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them, since invoke() cannot declare any.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
