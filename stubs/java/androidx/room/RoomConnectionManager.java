// Stands in for androidx.room.RoomConnectionManager: opens the database through the open helper and runs the open delegate's
// creation, migrations and identity check.
package androidx.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public final class RoomConnectionManager extends SupportSQLiteOpenHelper.Callback {
    private final DatabaseConfiguration configuration;
    private final RoomOpenDelegate openDelegate;
    private final SupportSQLiteOpenHelper openHelper;

    public RoomConnectionManager(DatabaseConfiguration configuration, RoomOpenDelegate openDelegate) {
        super(openDelegate.version);
        this.configuration = configuration;
        this.openDelegate = openDelegate;
        this.openHelper = configuration.sqliteOpenHelperFactory.create(configuration.context, configuration.name, this, configuration.journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING);
    }

    public RoomConnectionManager(DatabaseConfiguration configuration, Object supportOpenHelperFactory) {
        super(0);
        this.configuration = configuration;
        this.openDelegate = null;
        this.openHelper = null;
    }

    public SupportSQLiteOpenHelper getSupportOpenHelper() {
        return openHelper;
    }

    public void close() {
        openHelper.close();
    }

    private void updateIdentity(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {openDelegate.identityHash});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        openDelegate.createAllTables(new SQLiteConnection(db));
        updateIdentity(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        List<Migration> migrations = configuration.migrationContainer.findMigrationPath(oldVersion, newVersion);
        // A missing path always throws here, while the library drops and recreates the tables when
        // the builder allowed destructive migration.
        if (migrations == null) {
            throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
        }
        SQLiteConnection connection = new SQLiteConnection(db);
        for (Migration migration : migrations) {
            migration.migrate(connection);
        }
        String invalid = openDelegate.onValidateSchema(connection);
        if (invalid != null) {
            throw new IllegalStateException("Migration didn't properly handle: " + invalid);
        }
        updateIdentity(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        String identityHash;
        // Assumes room_master_table exists; the library first checks for it and, when it is
        // absent, validates the schema and writes the identity instead.
        try (Cursor cursor = db.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null)) {
            identityHash = cursor.moveToFirst() ? cursor.getString(0) : null;
        }
        if (!openDelegate.identityHash.equals(identityHash) && !openDelegate.legacyIdentityHash.equals(identityHash)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number.");
        }
    }
}
