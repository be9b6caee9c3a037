// Stands in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory.
package androidx.sqlite.db.framework;

import android.content.Context;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

public final class FrameworkSQLiteOpenHelperFactory {
    /**
     * Takes separate arguments, where the library's factory takes one Configuration.
     */
    public SupportSQLiteOpenHelper create(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean writeAheadLoggingEnabled) {
        return new FrameworkSQLiteOpenHelper(context, name, callback, writeAheadLoggingEnabled);
    }
}
