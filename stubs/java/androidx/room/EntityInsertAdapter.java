// Stands in for androidx.room.EntityInsertAdapter: bind binds an entity, createQuery gives the INSERT statement.
package androidx.room;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public abstract class EntityInsertAdapter {
    public abstract void bind(SQLiteStatement statement, Object entity);

    public abstract String createQuery();

    public final void insert(SQLiteConnection connection, Object entity) {
        // A null entity still reaches bind here, whereas the library's insert returns at once on
        // null.
        SQLiteStatement statement = connection.prepare(createQuery());
        try {
            bind(statement, entity);
            statement.step();
        } finally {
            statement.close();
        }
    }
}
