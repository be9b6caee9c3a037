// Stands in for androidx.room.RoomConnectionManager: opens the database through the open helper and runs the open delegate's
// creation, migrations and identity check.
package h1;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLiteConnection;

import database.OpenCallback;

import java.util.List;

public final class s_2 extends OpenCallback {
    private final a_2 configuration;
    private final g1.j0_2 openDelegate;
    private final p1.a_2 openHelper;

    public s_2(a_2 configuration, g1.j0_2 openDelegate) {
        super(openDelegate.version);
        this.configuration = configuration;
        this.openDelegate = openDelegate;
        this.openHelper = configuration.c.create(configuration.a, configuration.b, this, configuration.e == t_2.WRITE_AHEAD_LOGGING);
    }

    public s_2(a_2 configuration, Object supportOpenHelperFactory) {
        super(0);
        this.configuration = configuration;
        this.openDelegate = null;
        this.openHelper = null;
    }

    public p1.a_2 c() {
        return openHelper;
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
        List<Migration> migrations = configuration.d.findMigrationPath(oldVersion, newVersion);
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
        try (Cursor cursor = db.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null)) {
            identityHash = cursor.moveToFirst() ? cursor.getString(0) : null;
        }
        if (!openDelegate.identityHash.equals(identityHash) && !openDelegate.legacyIdentityHash.equals(identityHash)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number.");
        }
    }
}
