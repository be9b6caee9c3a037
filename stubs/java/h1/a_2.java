// Stands in for androidx.room.DatabaseConfiguration: what the builder collected for the database.
package h1;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;

public final class a_2 {
    public final Context a;
    public final String b;
    public final k2.g_2 c;
    public final u_2 d;
    public final t_2 e;
    public final Executor g;
    public final Executor h;
    public final List l;
    public final List m;

    public a_2(Context context, String name, k2.g_2 openHelperFactory, u_2 migrationContainer, List callbacks,
            boolean allowMainThreadQueries, t_2 journalMode, Executor queryExecutor, Executor transactionExecutor,
            Intent multiInstanceInvalidationServiceIntent, boolean requireMigration, boolean allowDestructiveMigrationOnDowngrade,
            Set migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile, Callable copyFromInputStream,
            List typeConverters, List autoMigrationSpecs, boolean allowDestructiveMigrationForAllTables, Object sqliteDriver,
            CoroutineContext queryCoroutineContext) {
        this.a = context;
        this.b = name;
        this.c = openHelperFactory;
        this.d = migrationContainer;
        this.e = journalMode;
        this.g = queryExecutor;
        this.h = transactionExecutor;
        this.l = typeConverters;
        this.m = autoMigrationSpecs;
    }
}
