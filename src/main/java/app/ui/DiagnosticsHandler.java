package app.ui;

import com.dralera.app.gnss.GnssDiagnosticsActivity;

import androidx.room.InvalidationTracker;
import app.gnss.SatelliteSignal;
import app.trace.TraceRecorder;
import job.ErrorSink;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import reference.FunctionAdapter;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Function reference whose {@code mode} selects the call made on the bound target.
 */
public final class DiagnosticsHandler extends FunctionAdapter implements Function1 {
   public final int mode;

   public DiagnosticsHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind, int mode) {
      super(arity, receiver, owner, name, signature, flags, kind);
      this.mode = mode;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      // The bound target is read from the inherited receiver field.
      Object target = this.receiver;
      // Modes 0 and 4 trace a string, and modes 1 to 3 open satellite details. Mode 5 walks the
      // channel entries, and any mode above 5 reports a Throwable. Each cast fails if the argument
      // type does not match the mode.
      switch (mode) {
         case 0: {
            String text = (String) value;
            // Throws NullPointerException on a null argument before the target is called.
            text.getClass();
            ((TraceRecorder) target).trace(text);
            return unit;
         }
         case 1: {
            SatelliteSignal signal = (SatelliteSignal) value;
            signal.getClass();
            GnssDiagnosticsActivity activity = (GnssDiagnosticsActivity) target;
            activity.showSatelliteDetails(signal);
            return unit;
         }
         case 2: {
            SatelliteSignal signal = (SatelliteSignal) value;
            signal.getClass();
            GnssDiagnosticsActivity activity = (GnssDiagnosticsActivity) target;
            activity.showSatelliteDetails(signal);
            return unit;
         }
         case 3: {
            SatelliteSignal signal = (SatelliteSignal) value;
            signal.getClass();
            GnssDiagnosticsActivity activity = (GnssDiagnosticsActivity) target;
            activity.showSatelliteDetails(signal);
            return unit;
         }
         case 4: {
            String text = (String) value;
            text.getClass();
            ((TraceRecorder) target).trace(text);
            return unit;
         }
         case 5: {
            ((Set) value).getClass();
            InvalidationTracker tracker = (InvalidationTracker) target;
            ReentrantLock lock = tracker.observerMapLock;
            lock.lock();

            Iterable entries;
            try {
               // The values are copied while the lock is held, so the iteration below runs
               // unlocked. The finally block releases the lock even if the copy throws.
               entries = CollectionsKt.toList(tracker.observerMap.values());
            } finally {
               lock.unlock();
            }

            Iterator iterator = entries.iterator();
            // Each observer wrapper is handed the set; an empty observer map returns Unit at once.
            while (iterator.hasNext()) {
               ((InvalidationTracker.ObserverWrapper) iterator.next()).notifyByTableIds((Set) value);
            }

            return unit;
         }
         default: {
            Throwable error = (Throwable) value;
            ((ErrorSink) target).report(error);
            return unit;
         }
      }
   }
}
