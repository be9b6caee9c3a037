/*
 * Records recent receiver measurements as trimmed GnssSnapshot entries in the view model's
 * RecentMeasurements ring buffer. It is called with the current and previous snapshot. Each call
 * adds an idle marker when a running session stops and a measurement entry when a fresh, new
 * timestamp arrives. It then trims the buffer and returns previous, or current when previous is
 * null.
 */
package app.gnss;

import collections.RingBuffer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class SnapshotHistoryCollector extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public GnssSnapshot current;
   public GnssSnapshot previous;
   public final GnssViewModel viewModel;

   public SnapshotHistoryCollector(GnssViewModel viewModel, Continuation continuation) {
      super(3, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object current, Object previous, Object continuation) {
      // A new instance per call keeps each call's current and previous apart.
      SnapshotHistoryCollector collector = new SnapshotHistoryCollector(this.viewModel, (Continuation)continuation);
      collector.current = (GnssSnapshot)current;
      collector.previous = (GnssSnapshot)previous;
      return collector.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      final GnssSnapshot current = this.current;
      final GnssSnapshot previous = this.previous;
      ResultKt.throwOnFailure(result);
      RecentMeasurements tracker = this.viewModel.recentMeasurements;
      RingBuffer buffer = tracker.epochs;
      long now = current.nowMs;
      // tracker.running still holds the previous call's value, so the two checks below detect a
      // session stopping or starting.
      boolean running = CollectionsKt.listOf(new GnssState[]{GnssState.ACTIVE, GnssState.WAITING}).contains(current.state);
      // Mark the end of an active session with an idle entry.
      if (!running && tracker.running) {
         // Mask 392191 (0x5FBFF) defaults everything but nowMs and measurementElapsedMs, so the
         // marker is IDLE with empty data and both times equal to now.
         buffer.addLast(new GnssSnapshot(null, null, null, null, null, null, null, now, null, null, null, null, 0L, Long.valueOf(now), 392191));
      }

      // At the start of a session lastMeasuredAt is cleared, so the first measurement is recorded even if
      // it repeats the old timestamp.
      if (running && !tracker.running) {
         tracker.lastMeasuredAt = null;
      }

      tracker.running = running;
      Long measuredAt = current.measurementElapsedMs;
      if (measuredAt == null) {
         measuredAt = current.rawElapsedMs;
      }

      if (running && measuredAt != null) {
         long age = now - measuredAt;
         if (0L <= age && age < 5001L && !measuredAt.equals(tracker.lastMeasuredAt)) {
            // Mask 297982 keeps state, measurements, clock, agcLevels, wallMs and
            // measurementElapsedMs. For example, now 10000, measuredAt 9200 and wallMs 1700000
            // give an entry with nowMs 9200 and wallMs 1699200.
            buffer.addLast(new GnssSnapshot(current.state, null, null, null, null, null, null, measuredAt.longValue(), null, current.measurements, current.clock, current.agcLevels, current.wallMs - (now - measuredAt), measuredAt, 297982));
            tracker.lastMeasuredAt = measuredAt;
         }
      }

      // Keep at most 300 entries and five minutes of history.
      while (true) {
         // Removes head entries until at most 300 remain and the oldest is within 300000 ms of
         // now; at now 400000, an entry with nowMs 90000 is 310000 ms old and is dropped.
         if (buffer.size <= 300) {
            GnssSnapshot oldest = (GnssSnapshot)(buffer.isEmpty() ? null : buffer.elementData[buffer.head]);
            if (oldest == null || now - oldest.nowMs <= 300000L) {
               if (previous == null) {
                  return current;
               }

               return previous;
            }
         }

         buffer.removeFirst();
      }
   }
}
