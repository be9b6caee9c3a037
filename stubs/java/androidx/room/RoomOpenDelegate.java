// Stands in for androidx.room.RoomOpenDelegate: the schema version, its identity hash, table creation and the schema check.
package androidx.room;

import androidx.sqlite.SQLiteConnection;

public abstract class RoomOpenDelegate {
    public final int version;
    public final String identityHash;
    public final String legacyIdentityHash;

    public RoomOpenDelegate(int version, String identityHash, String legacyIdentityHash) {
        this.version = version;
        this.identityHash = identityHash;
        this.legacyIdentityHash = legacyIdentityHash;
    }

    public abstract void createAllTables(SQLiteConnection connection);

    // Null when the tables match the schema, else what differs.
    public abstract String onValidateSchema(SQLiteConnection connection);
}
