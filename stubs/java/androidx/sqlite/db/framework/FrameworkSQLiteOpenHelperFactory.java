// Stands in for androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory.
package androidx.sqlite.db.framework;

import android.content.Context;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import database.OpenCallback;

import sqlite.LazyOpenHelper;

public final class FrameworkSQLiteOpenHelperFactory {
    public SupportSQLiteOpenHelper create(Context context, String name, OpenCallback callback, boolean writeAheadLoggingEnabled) {
        return new LazyOpenHelper(context, name, callback, writeAheadLoggingEnabled);
    }
}
