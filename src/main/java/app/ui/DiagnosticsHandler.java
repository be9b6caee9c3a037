package app.ui;

import com.dralera.app.gnss.GnssDiagnosticsActivity;

import app.gnss.SatelliteSignal;
import app.trace.TraceRecorder;
import channel.ChannelEntry;
import channel.ChannelHolder;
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
            ChannelHolder holder = (ChannelHolder) target;
            ReentrantLock mutex = holder.mutex;
            mutex.lock();

            Iterable entries;
            try {
               // The values are copied while the mutex is held, so the iteration below runs
               // unlocked. The finally block releases the mutex even if the copy throws.
               entries = CollectionsKt.toList(holder.channels.values());
            } finally {
               mutex.unlock();
            }

            Iterator iterator = entries.iterator();
            // Each channel entry is handed the set; an empty channel map returns Unit at once.
            while (iterator.hasNext()) {
               ((ChannelEntry) iterator.next()).deliver((Set) value);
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
