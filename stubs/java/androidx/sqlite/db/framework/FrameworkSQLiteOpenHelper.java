// Stands in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper: makes its OpenHelper on first use.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.gnss.SupplierTask;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Callback callback;
    public final boolean writeAheadLoggingEnabled;
    private final Lazy delegate = LazyKt.lazy(new SupplierTask(3, this));

    public FrameworkSQLiteOpenHelper(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean writeAheadLoggingEnabled) {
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

    // The open helper's reference to the database it opened.
    public static final class DBRefHolder {
        public Object db;
    }

    // The framework helper, handing on to the callback.
    public static final class OpenHelper extends SQLiteOpenHelper {
        private final SupportSQLiteOpenHelper.Callback callback;

        public OpenHelper(Context context, String name, DBRefHolder dbRef, SupportSQLiteOpenHelper.Callback callback) {
            // dbRef is ignored here; the library's OpenHelper keeps it to hand out one wrapped
            // database.
            super(context, name, null, callback.version);
            this.callback = callback;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(db, oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(db);
        }
    }
}
