/*
 * Wraps one of two lifecycle actions as a no-argument function whose target is the receiver field
 * inherited from FunctionAdapter and whose branch is chosen by kind. Kind 0 launches a
 * DiagnosticsScreenJob in the activity's lifecycle scope. Any other kind shuts a Room database
 * down by cancelling its coroutine scope and then closing its connection manager. Any throwable
 * raised on either path leaves invoke unchanged and undeclared through rethrow.
 */
package app.gnss;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.room.RoomConnectionManager;
import androidx.room.RoomDatabase;

import com.dralera.app.gnss.GnssDiagnosticsActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import reference.FunctionAdapter;

/**
 * Function reference bound to one of two receivers: kind 0 launches a job on a
 * {@link GnssDiagnosticsActivity}, any other kind tears down a {@link RoomDatabase}.
 */
public final class GnssLifecycleAction extends FunctionAdapter implements Function0 {
    /**
     * 0 selects the activity branch and every other value the database-closing branch. The bound
     * receiver must match, or the cast throws ClassCastException.
     */
    public final int kind;

    public GnssLifecycleAction(int arity, java.lang.Object owner, java.lang.Class functionClass, java.lang.String functionName, java.lang.String signature, int flags, int typeParamCount, int kind) {
      super(arity, owner, functionClass, functionName, signature, flags, typeParamCount);
      this.kind = kind;
    }

    @Override
    public final java.lang.Object invoke() {
      try {
        Unit unit = Unit.INSTANCE;
        java.lang.Object receiver = this.receiver;
        switch (kind) {
          case 0: {
            GnssDiagnosticsActivity activity = (GnssDiagnosticsActivity) receiver;
            // The job runs in the activity's lifecycle scope, so it is cancelled when that
            // lifecycle ends; launch returns at once without waiting for the job.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DiagnosticsScreenJob(activity, null, 7));
            return unit;
          }
          default: {
            RoomDatabase database = (RoomDatabase) receiver;
            CoroutineScope coroutineScope = database.coroutineScope;
            // Throws UninitializedPropertyAccessException if the scope was never set; the throw
            // null after it only satisfies the compiler, since that call never returns.
            if (coroutineScope == null) {
              Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
              throw null;
            }
            // The scope is cancelled before the connections close, and a database whose scope was
            // never set stops at the check above before anything is closed.
            CoroutineScopeKt.cancel(coroutineScope, null);
            database.getInvalidationTracker();
            RoomConnectionManager connectionManager = database.connectionManager;
            if (connectionManager == null) {
              Intrinsics.throwUninitializedPropertyAccessException("connectionManager");
              throw null;
            }
            connectionManager.close();
            return unit;
          }
        }
      } catch (java.lang.Throwable thrown) {
        // Any throwable, checked ones included, leaves unchanged; rethrow never returns normally,
        // so the throw keyword only satisfies the compiler.
        throw rethrow(thrown);
      }
    }

    // Passes checked exceptions through without declaring them.
    private static <T extends java.lang.Throwable> java.lang.RuntimeException rethrow(java.lang.Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, and erasure means the cast is not
      // checked at run time, so a checked exception escapes as it is.
      throw (T) thrown;
    }
}
