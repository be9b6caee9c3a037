package app.tracks.db;

/**
 * AppDatabase.companion: the database's one migration, 5 to 6.
 */
public final class Companion extends AppMigration {
}
