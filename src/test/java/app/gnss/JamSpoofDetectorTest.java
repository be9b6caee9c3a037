/*
 * Feeds JamSpoofDetector a built stream of snapshots and checks which timeline event kinds it
 * raises. Each epoch pushes its signals and AGC through a MeasurementBuffer. It wraps
 * buffer.latest and the previous timeline in a GnssSnapshot. The list the detector returns becomes
 * the next epoch's timeline, so events build up across all 75 epochs.
 */
package app.gnss;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JamSpoofDetectorTest {

   // 75 one-second epochs of three GPS L1 satellites; with drop, C/N0 and AGC fall from epoch 60.
   static List<SessionEvent> run(boolean drop) {
      SignalKey key = GnssUtils.bandLabel(1, 1575.42e6);
      MeasurementBuffer buffer = new MeasurementBuffer();
      JamSpoofDetector detector = new JamSpoofDetector();
      List timeline = Collections.emptyList();
      for (int i = 0; i < 75; i++) {
         long t = 10_000L + i * 1000L;
         // Without drop, C/N0 alternates 45 and 45.5 and AGC alternates 10 and 10.5 (i % 2 * 0.5),
         // so the steady run is not perfectly constant. With drop, every epoch from i = 60 (t =
         // 70000) has C/N0 30 and AGC 2.
         double cn0 = drop && i >= 60 ? 30 : 45 + i % 2 * 0.5;
         double agc = drop && i >= 60 ? 2 : 10 + i % 2 * 0.5;
         List<RawSignal> signals = new ArrayList<>();
         for (int svid = 1; svid <= 3; svid++) {
            signals.add(new RawSignal(key, svid, cn0, 1575.42e6, "C", 0, 0L, 0L, 0.0, 0.0, 0.1, 0, null, null));
         }
         buffer.update(new RadioEpoch(t, t, signals, Map.of(key, agc)));
         GnssSnapshot snapshot = new GnssSnapshot(GnssState.ACTIVE, new ArrayList(), null, t, null, null, true,
               (List) buffer.latest, Map.of(), List.of(), t, null, signals, null, Map.of(key, agc), timeline, t, t,
               new RadioObservation(0L, 0L, 0));
         // The returned timeline is passed into the next snapshot, so an event raised at any epoch
         // is still present after the last one.
         timeline = detector.process(snapshot, t);
      }
      List<SessionEvent> kinds = new ArrayList<>();
      for (Object event : timeline) {
         kinds.add(((TimelineEvent) event).kind);
      }
      return kinds;
   }

   @Test
   public void cn0AndAgcDropRaisesJam() {
      assertTrue(run(true).contains(SessionEvent.JAM));
   }

   @Test
   public void steadyEpochsRaiseNothing() {
      List<SessionEvent> kinds = run(false);
      // The steady run must raise neither JAM nor SPOOF.
      assertFalse(kinds.contains(SessionEvent.JAM) || kinds.contains(SessionEvent.SPOOF));
   }
}
