// Stands in for androidx.room.EntityInsertAdapter under its readable name (bind, insert); h1.c_2 is the same class.
package app.tracks.db;

import sql.DbConnection;
import sql.DbStatement;

public abstract class InsertAdapter {
    public abstract void bind(DbStatement statement, Object entity);

    public abstract void insert(DbConnection connection, Object entity);
}
