// Stands in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper: makes its OpenHelper on first use.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.gnss.SupplierTask;

import database.OpenCallback;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    public final Context context;
    public final String name;
    public final OpenCallback callback;
    public final boolean writeAheadLoggingEnabled;
    private final Lazy delegate = LazyKt.lazy(new SupplierTask(3, this));

    public FrameworkSQLiteOpenHelper(Context context, String name, OpenCallback callback, boolean writeAheadLoggingEnabled) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.writeAheadLoggingEnabled = writeAheadLoggingEnabled;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return ((SQLiteOpenHelper) delegate.getValue()).getWritableDatabase();
    }

    @Override
    public void close() {
        if (delegate.isInitialized()) {
            ((SQLiteOpenHelper) delegate.getValue()).close();
        }
    }
}
