// Stands in for androidx.room.EntityInsertAdapter: a binds an entity, b gives the INSERT statement.
package h1;

import app.tracks.db.InsertAdapter;

import sql.DbConnection;
import sql.DbStatement;

public abstract class c_2 extends InsertAdapter {
    public abstract void a(o1.c_2 statement, Object entity);

    public abstract String b();

    @Override
    public final void bind(DbStatement statement, Object entity) {
        a((o1.c_2) statement, entity);
    }

    @Override
    public final void insert(DbConnection connection, Object entity) {
        o1.c_2 statement = (o1.c_2) connection.prepare(b());
        try {
            a(statement, entity);
            statement.n();
        } finally {
            statement.close();
        }
    }
}
