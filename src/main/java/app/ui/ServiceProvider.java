package app.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.location.LocationManager;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.DelegatingOpenHelper;
import androidx.room.RoomConnectionManager;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.room.TransactionExecutor;

import app.gnss.GnssMonitor;
import app.gnss.GnssRecorder;
import app.gnss.GnssViewModel;
import app.gnss.SessionStorage;
import app.lambdas.IndexedLambda;
import app.location.MapViewModel;
import app.location.store.FakeGpsRepository;
import app.trace.HardwareGnssSource;
import app.trace.MockGpsDelivery;
import app.trace.TraceRecorder;
import androidx.room.migration.Migration;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.room.support.PrePackagedCopyOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import app.tracks.db.FavoritePointDao;
import app.tracks.db.RecentPointDao;
import app.tracks.db.SavedTrackDao;
import collections.EmptyMap;
import com.dralera.app.data.db.AppDatabase;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.FusedLocationProviderClient;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Provider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import kotlin.NotImplementedError;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.SupervisorKt;

/* Provider for an app component service. */
public final class ServiceProvider implements Provider {
    /**
     * kind picks the switch group in get(): 0 builds the app services and any other value builds
     * the view models. index then picks the object within that group.
     */
    public final int kind;
    public final AppComponent container;
    public final int index;

    /**
     * The parameter order (container, index, kind) differs from the field order. Callers pass the
     * index second.
     */
    public ServiceProvider(AppComponent container, int index, int kind) {
        this.kind = kind;
        this.container = container;
        this.index = index;
    }

    /**
     * Builds the object chosen by kind and index. This method keeps no state of its own, so every
     * call constructs a new object, and any dependency is fetched through the container's
     * providers.
     */
    @Override
    public final Object get() {
        // Any throwable, checked or not, is passed to rethrow and leaves this method unchanged.
        // Reflection failures that are not caught below still reach the caller this way.
        try {
            ApplicationContextModule appModule = this.container.appModule;
            switch (this.kind) {
                case 0:
                    switch (this.index) {
                        case 0:
                            return new TraceRecorder(appModule.applicationContext);
                        case 1:
                            // gnssRecorderProvider is built from index 2. So resolving index 1
                            // also resolves index 2, which in turn resolves index 3.
                            return new GnssMonitor(appModule.applicationContext, (GnssRecorder) this.container.gnssRecorderProvider.get());
                        case 2:
                            return new GnssRecorder(appModule.applicationContext, (SessionStorage) this.container.sessionStorageProvider.get());
                        case 3:
                            return new SessionStorage(appModule.applicationContext);
                        case 4:
                            Context appContext = appModule.applicationContext;
                            // Each DAO comes from a separate get() on databaseProvider, which is
                            // index 5. The three DAOs share one database only if that provider
                            // returns the same instance each time.
                            AppDatabase appDatabase = (AppDatabase) this.container.databaseProvider.get();
                            appDatabase.getClass();
                            FavoritePointDao favoritePointDao = appDatabase.getFavoritePointDao();
                            dagger.internal.Preconditions.checkNotNullFromProvides(favoritePointDao);
                            AppDatabase appDatabase2 = (AppDatabase) this.container.databaseProvider.get();
                            appDatabase2.getClass();
                            RecentPointDao recentPointDao = appDatabase2.getRecentPointDao();
                            dagger.internal.Preconditions.checkNotNullFromProvides(recentPointDao);
                            AppDatabase appDatabase3 = (AppDatabase) this.container.databaseProvider.get();
                            appDatabase3.getClass();
                            SavedTrackDao savedTrackDao = appDatabase3.getSavedTrackDao();
                            dagger.internal.Preconditions.checkNotNullFromProvides(savedTrackDao);
                            return new FakeGpsRepository(appContext, favoritePointDao, recentPointDao, savedTrackDao);
                        case 5: {
                            // This 5 to 6 pair is recorded for the single migration. The
                            // auto-migration check further down looks up the same fixed pair.
                            Integer startVersion = 5;
                            Integer endVersion = 6;
                            Context applicationContext = appModule.applicationContext;
                            String databaseName = "fakegps.db";
                            // A blank name skips the whole build block and ends in the "null or
                            // empty name" error below.
                            boolean blankName = StringsKt.isBlank(databaseName);
                            SupportSQLiteOpenHelper openHelperConnection = null;
                            // The Preconditions throw helpers always throw. Each "break build"
                            // after them is never reached and only satisfies the compiler's flow
                            // checks.
                            build:
                            {
                                if (!blankName) {
                                    ArrayList callbacks = new ArrayList<>();
                                    ArrayList typeConverters = new ArrayList<>();
                                    RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer(0);
                                    Set destructiveFromVersions = new LinkedHashSet<>();
                                    LinkedHashSet migrationVersions = new LinkedHashSet<>();
                                    ArrayList autoMigrationSpecs = new ArrayList<>();
                                    KClass databaseClassReference = Reflection.getOrCreateKotlinClass(AppDatabase.class);
                                    Migration[] migrations = {AppDatabase.MIGRATION_5_6};
                                    migrations[0].getClass();
                                    // These versions are checked against destructiveFromVersions.
                                    // That set is never filled here, so the inconsistency check
                                    // cannot throw as written.
                                    migrationVersions.add(startVersion);
                                    migrationVersions.add(endVersion);
                                    Migration[] migrationsCopy = Arrays.copyOf(migrations, 1);
                                    for (Migration migration : migrationsCopy) {
                                        migrationContainer.addMigration(migration);
                                    }
                                    if (!migrationVersions.isEmpty()) {
                                        Iterator versionIterator = migrationVersions.iterator();
                                        while (versionIterator.hasNext()) {
                                            int version = ((Number) versionIterator.next()).intValue();
                                            if (destructiveFromVersions.contains(version)) {
                                                Preconditions.throwIllegalArgumentObject("Inconsistency detected. A Migration was supplied to addMigration() that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(). Start version is: " + version);
                                                break build;
                                            }
                                        }
                                    }
                                    FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
                                    // Write-ahead logging is used unless the activity service is
                                    // missing or the device reports low RAM; in those cases
                                    // TRUNCATE is used.
                                    Object systemService = applicationContext.getSystemService("activity");
                                    ActivityManager activityManager;
                                    if (systemService instanceof ActivityManager) {
                                        activityManager = (ActivityManager) systemService;
                                    } else {
                                        activityManager = null;
                                    }
                                    RoomDatabase.JournalMode journalMode = activityManager != null && !activityManager.isLowRamDevice()
                                            ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE;
                                    Executor transactionExecutor;
                                    // Queries and transactions are given the same executor.
                                    Executor queryExecutor = transactionExecutor = ArchTaskExecutor.getIOThreadExecutor();
                                    DatabaseConfiguration configuration = new DatabaseConfiguration(applicationContext, databaseName, openHelperFactory, migrationContainer, callbacks, false, journalMode, queryExecutor, transactionExecutor,
                                            null, true, false, destructiveFromVersions, null, null, null, typeConverters, autoMigrationSpecs, false, null,
                                            null);
                                    // The generated class name is derived from the database class.
                                    // For com.dralera.app.data.db.AppDatabase the package is
                                    // stripped, which gives "AppDatabase_Impl", and the class is
                                    // loaded as "com.dralera.app.data.db.AppDatabase_Impl". A
                                    // nested class Outer.Inner would become "Outer_Inner_Impl".
                                    Class databaseClass = JvmClassMappingKt.getJavaClass(databaseClassReference);
                                    databaseClass.getClass();
                                    Package databasePackage = databaseClass.getPackage();
                                    String packageName;
                                    // A class with no package, or an unnamed one, gets an empty
                                    // prefix, so the substring and the "package." join are both
                                    // skipped.
                                    if (databasePackage == null || (packageName = databasePackage.getName()) == null) {
                                        packageName = "";
                                    }
                                    String canonicalName = databaseClass.getCanonicalName();
                                    canonicalName.getClass();
                                    String implPrefix = (packageName.length() != 0 ? canonicalName.substring(packageName.length() + 1)
                                            : canonicalName).replace('.', '_');
                                    implPrefix.getClass();
                                    String implName = implPrefix.concat("_Impl");
                                    Object databaseInstance;
                                    try {
                                        // The class is loaded with initialization, through the
                                        // database class's own loader. Only three reflection
                                        // failures are wrapped with a message. Others, such as a
                                        // missing no-arg constructor, escape through the outer
                                        // rethrow.
                                        Class<?> implClass = Class.forName(packageName.length() == 0 ? implName : packageName + "." + implName,
                                                true, databaseClass.getClassLoader());
                                        implClass.getClass();
                                        databaseInstance = implClass.getDeclaredConstructor(null).newInstance(null);
                                    } catch (ClassNotFoundException exception) {
                                        String message = "Cannot find implementation for " + databaseClass.getCanonicalName()
                                                + ". " + implName
                                                + " does not exist. Is Room annotation processor correctly configured?";
                                        throw new RuntimeException(message, exception);
                                    } catch (IllegalAccessException exception) {
                                        String message = "Cannot access the constructor " + databaseClass.getCanonicalName();
                                        throw new RuntimeException(message, exception);
                                    } catch (InstantiationException exception) {
                                        String message = "Failed to create an instance of " + databaseClass.getCanonicalName();
                                        throw new RuntimeException(message, exception);
                                    }
                                    RoomDatabase roomDatabase = (RoomDatabase) databaseInstance;
                                    roomDatabase.getClass();
                                    roomDatabase.useTempTrackingTable = true;
                                    RoomOpenDelegate openDelegate;
                                    try {
                                        // A NotImplementedError thrown here means there is no open delegate. In
                                        // that branch "throw null" raises a NullPointerException,
                                        // so building always fails without a delegate.
                                        openDelegate = roomDatabase.createOpenDelegate();
                                        openDelegate.getClass();
                                    } catch (NotImplementedError notImplemented) {
                                        openDelegate = null;
                                    }
                                    if (openDelegate == null) {
                                        IndexedLambda connectionLambda = new IndexedLambda(6, roomDatabase);
                                        new RoomConnectionManager(configuration, connectionLambda);
                                        throw null;
                                    }
                                    roomDatabase.connectionManager = new RoomConnectionManager(configuration, openDelegate);
                                    roomDatabase.internalTracker = roomDatabase.createInvalidationTracker();
                                    // Every required auto-migration spec class must match some
                                    // provided spec, searching from the last provided one
                                    // backwards. An unmatched class throws
                                    // IllegalArgumentException with its name, and the matched
                                    // instance is keyed by its class.
                                    LinkedHashMap autoMigrationSpecMap = new LinkedHashMap<>();
                                    Set requiredSpecClasses = roomDatabase.getRequiredAutoMigrationSpecClasses();
                                    int requiredSpecCount = requiredSpecClasses.size();
                                    boolean[] usedSpecs = new boolean[requiredSpecCount];
                                    Iterator specIterator = requiredSpecClasses.iterator();
                                    List providedSpecs;
                                    while (true) {
                                        boolean hasNext = specIterator.hasNext();
                                        int foundIndex = -1;
                                        providedSpecs = configuration.autoMigrationSpecs;
                                        if (!hasNext) {
                                            break;
                                        }
                                        KClass specClass = (KClass) specIterator.next();
                                        int specIndex = providedSpecs.size() - 1;
                                        if (specIndex >= 0) {
                                            while (true) {
                                                int nextIndex = specIndex - 1;
                                                if (specClass.isInstance(providedSpecs.get(specIndex))) {
                                                    usedSpecs[specIndex] = true;
                                                    foundIndex = specIndex;
                                                    break;
                                                }
                                                if (nextIndex < 0) {
                                                    break;
                                                }
                                                specIndex = nextIndex;
                                            }
                                        }
                                        if (foundIndex < 0) {
                                            String message = ("A required auto migration spec (" + specClass.getQualifiedName()
                                                    + ") is missing in the database configuration.").toString();
                                            throw new IllegalArgumentException(message);
                                        }
                                        autoMigrationSpecMap.put(specClass, providedSpecs.get(foundIndex));
                                    }
                                    // After matching, every provided spec must have been marked as
                                    // used. An unused one, or one at a position past the required
                                    // count, throws. With no specs provided, the loop does not
                                    // run.
                                    int providedSpecIndex = providedSpecs.size() - 1;
                                    if (providedSpecIndex >= 0) {
                                        while (true) {
                                            int nextIndex = providedSpecIndex - 1;
                                            if (providedSpecIndex >= requiredSpecCount || !usedSpecs[providedSpecIndex]) {
                                                Preconditions.throwIllegalArgument("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                                                break build;
                                            }
                                            if (nextIndex < 0) {
                                                break;
                                            }
                                            providedSpecIndex = nextIndex;
                                        }
                                    }
                                    // An auto migration is added only when the configuration has
                                    // no migration registered from 5 to 6. The lookup uses that
                                    // fixed pair for every auto migration.
                                    for (Migration autoMigration : (List<Migration>) roomDatabase.getAutoMigrations(autoMigrationSpecMap)) {
                                        autoMigration.getClass();
                                        RoomDatabase.MigrationContainer configMigrations = configuration.migrationContainer;
                                        LinkedHashMap migrationsByStart = configMigrations.migrations;
                                        boolean containsKey;
                                        if (migrationsByStart.containsKey(startVersion)) {
                                            Map migrationsByEnd = (Map) migrationsByStart.get(startVersion);
                                            // A missing inner map is replaced with EmptyMap.INSTANCE, so
                                            // containsKey is never called on null.
                                            if (migrationsByEnd == null) {
                                                migrationsByEnd = EmptyMap.INSTANCE;
                                            }
                                            containsKey = migrationsByEnd.containsKey(endVersion);
                                        } else {
                                            containsKey = false;
                                        }
                                        if (!containsKey) {
                                            configMigrations.addMigration(autoMigration);
                                        }
                                    }
                                    // The same matching runs for type converters. Each converter
                                    // class required by an owner must match a provided converter,
                                    // searching from the end. The matched instance is stored in
                                    // typeConverters under its class.
                                    LinkedHashMap requiredConverters = roomDatabase.getRequiredTypeConverterClasses();
                                    boolean[] usedConverters = new boolean[requiredConverters.size()];
                                    Iterator converterIterator = requiredConverters.entrySet().iterator();
                                    List providedConverters;
                                    while (true) {
                                        boolean hasNext = converterIterator.hasNext();
                                        providedConverters = configuration.typeConverters;
                                        if (!hasNext) {
                                            break;
                                        }
                                        Map.Entry entry = (Map.Entry) converterIterator.next();
                                        KClass ownerClass = (KClass) entry.getKey();
                                        for (KClass converterClass : (List<KClass>) entry.getValue()) {
                                            int converterIndex = providedConverters.size() - 1;
                                            search:
                                            {
                                                if (converterIndex >= 0) {
                                                    while (true) {
                                                        int nextIndex = converterIndex - 1;
                                                        if (converterClass.isInstance(providedConverters.get(converterIndex))) {
                                                            usedConverters[converterIndex] = true;
                                                            break search;
                                                        }
                                                        if (nextIndex < 0) {
                                                            break;
                                                        }
                                                        converterIndex = nextIndex;
                                                    }
                                                }
                                                // Reaching this line means the search found nothing.
                                                // -1 marks the converter as missing for the check
                                                // below.
                                                converterIndex = -1;
                                            }
                                            if (converterIndex < 0) {
                                                String message = ("A required type converter (" + converterClass.getQualifiedName() + ") for "
                                                        + ownerClass.getQualifiedName() + " is missing in the database configuration.")
                                                        .toString();
                                                throw new IllegalArgumentException(message);
                                            }
                                            Object converter = providedConverters.get(converterIndex);
                                            converterClass.getClass();
                                            converter.getClass();
                                            roomDatabase.typeConverters.put(converterClass, converter);
                                        }
                                    }
                                    // Every provided converter must have been matched by some
                                    // owner; otherwise an "Unexpected type converter" error is
                                    // thrown.
                                    int providedConverterIndex = providedConverters.size() - 1;
                                    if (providedConverterIndex >= 0) {
                                        while (true) {
                                            int nextIndex = providedConverterIndex - 1;
                                            if (!usedConverters[providedConverterIndex]) {
                                                String message = "Unexpected type converter " + providedConverters.get(providedConverterIndex)
                                                        + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.";
                                                throw new IllegalArgumentException(message);
                                            }
                                            if (nextIndex < 0) {
                                                break;
                                            }
                                            providedConverterIndex = nextIndex;
                                        }
                                    }
                                    roomDatabase.internalQueryExecutor = configuration.queryExecutor;
                                    Executor configTransactionExecutor = configuration.transactionExecutor;
                                    roomDatabase.internalTransactionExecutor = new TransactionExecutor(configTransactionExecutor);
                                    Executor internalQueryExecutor = roomDatabase.internalQueryExecutor;
                                    // If the executor field is still null, Intrinsics.throwUninitializedPropertyAccessException is called with
                                    // its name. The following "throw null" ensures the branch
                                    // never falls through.
                                    if (internalQueryExecutor == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
                                        throw null;
                                    }
                                    CoroutineContext scopeContext = (roomDatabase.coroutineScope = CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(internalQueryExecutor).plus(SupervisorKt.SupervisorJob(null)))).getCoroutineContext();
                                    TransactionExecutor internalTransactionExecutor = roomDatabase.internalTransactionExecutor;
                                    if (internalTransactionExecutor == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("internalTransactionExecutor");
                                        throw null;
                                    }
                                    roomDatabase.transactionContext = scopeContext.plus(ExecutorsKt.from(internalTransactionExecutor));
                                    RoomConnectionManager connectionManager = roomDatabase.connectionManager;
                                    if (connectionManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("connectionManager");
                                        throw null;
                                    }
                                    // Unwraps the connection through DelegatingOpenHelper wrappers via getDelegate() until
                                    // a PrePackagedCopyOpenHelper is found. Any other type ends the walk with null.
                                    SupportSQLiteOpenHelper baseConnection = connectionManager.getSupportOpenHelper();
                                    findBaseConnection:
                                    {
                                        if (baseConnection != null) {
                                            while (true) {
                                                if (baseConnection instanceof PrePackagedCopyOpenHelper) {
                                                    break findBaseConnection;
                                                }
                                                if (!(baseConnection instanceof DelegatingOpenHelper)) {
                                                    break;
                                                }
                                                baseConnection = ((DelegatingOpenHelper) baseConnection).getDelegate();
                                            }
                                        }
                                        baseConnection = null;
                                    }
                                    PrePackagedCopyOpenHelper unusedBaseConnection = (PrePackagedCopyOpenHelper) baseConnection;
                                    RoomConnectionManager connectionManager2 = roomDatabase.connectionManager;
                                    if (connectionManager2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("connectionManager");
                                        throw null;
                                    }
                                    // Same walk as above, this time stopping at an AutoClosingRoomOpenHelper.
                                    SupportSQLiteOpenHelper candidateConnection = connectionManager2.getSupportOpenHelper();
                                    if (candidateConnection != null) {
                                        while (true) {
                                            if (candidateConnection instanceof AutoClosingRoomOpenHelper) {
                                                openHelperConnection = candidateConnection;
                                                break;
                                            }
                                            if (!(candidateConnection instanceof DelegatingOpenHelper)) {
                                                break;
                                            }
                                            candidateConnection = ((DelegatingOpenHelper) candidateConnection).getDelegate();
                                        }
                                    }
                                    AutoClosingRoomOpenHelper unusedOpenHelperConnection = (AutoClosingRoomOpenHelper) openHelperConnection;
                                    return (AppDatabase) roomDatabase;
                                }
                                Preconditions.throwIllegalArgument("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                            }
                            // Reached only after throwIllegalArgument, which always throws, so
                            // this null is never returned.
                            return null;
                        }
                        case 6:
                            Context context = appModule.applicationContext;
                            TraceRecorder recorder = (TraceRecorder) this.container.traceRecorderProvider.get();
                            recorder.getClass();
                            // getClass() makes a missing LocationManager fail here with a
                            // NullPointerException, before the cast below.
                            Object locationManager = context.getSystemService(LocationManager.class);
                            locationManager.getClass();
                            Api.ApiOptions.NoOptions options = com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS;
                            GoogleApi.Settings settings = GoogleApi.Settings.DEFAULT_SETTINGS;
                            Api api = FusedLocationProviderClient.i;
                            FusedLocationProviderClient client = new FusedLocationProviderClient(context, api, options, settings);
                            // The last argument wraps a reference to TraceRecorder.record(String),
                            // bound to the recorder fetched above and named by its JVM signature.
                            return new MockGpsDelivery((LocationManager) locationManager, client, new TraceRecorderReference(1, recorder, TraceRecorder.class, "record", "record(Ljava/lang/String;)V", 0, 0, 4));
                        case 7:
                            Context gnssContext = appModule.applicationContext;
                            TraceRecorder gnssRecorder = (TraceRecorder) this.container.traceRecorderProvider.get();
                            gnssRecorder.getClass();
                            Object gnssLocationManager = gnssContext.getSystemService(LocationManager.class);
                            gnssLocationManager.getClass();
                            return new HardwareGnssSource(gnssContext, (LocationManager) gnssLocationManager, new IndexedLambda(4, gnssRecorder));
                        default:
                            // An index with no case is a wiring error and fails immediately.
                            throw new AssertionError(this.index);
                    }
                // Any kind other than 0 selects the view models. Their dependencies come from
                // indices 1, 3 and 4 of the first group.
                default:
                    switch (this.index) {
                        case 0:
                            return new GnssViewModel((GnssMonitor) this.container.gnssMonitorProvider.get(), (SessionStorage) this.container.sessionStorageProvider.get());
                        case 1:
                            return new MapViewModel((FakeGpsRepository) this.container.fakeGpsRepositoryProvider.get());
                        default:
                            throw new AssertionError(this.index);
                    }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /* Rethrows any throwable, checked or not, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
