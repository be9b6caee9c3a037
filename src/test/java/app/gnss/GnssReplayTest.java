package app.gnss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.gnss2.GnssSessionJson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GnssReplayTest extends GnssTestBase {
   static final String HEADER = "{\"format\":\"fakegps-gnss-session\",\"schema\":1,\"containsCoordinates\":false}";

   // Ten one-second epochs of three GPS L1 signals with an AGC level, as a session file.
   File writeSession() throws Exception {
      SignalKey key = GnssUtils.bandLabel(1, 1575.42e6);
      StringBuilder text = new StringBuilder(HEADER).append('\n');
      for (int i = 0; i < 10; i++) {
         long t = 5000L + i * 1000L;
         List<RawSignal> signals = new ArrayList<>();
         for (int svid = 1; svid <= 3; svid++) {
            signals.add(new RawSignal(key, svid, 45, 1575.42e6, "C", 0, 0L, 0L, 0.0, 0.0, 0.1, 0, null, null));
         }
         text.append(GnssSessionJson.toJson(new GnssSnapshot(GnssState.ACTIVE, new ArrayList(), null, t, null, null, true, t, null,
               signals, null, Map.of(key, 10.0), 1_700_000_000_000L + t, t, 0), false)).append('\n');
      }
      File file = new File(viewModel.settings.sessionDir(), "session-1.jsonl");
      Files.writeString(file.toPath(), text);
      return file;
   }

   Playback playback() {
      shadowOf(Looper.getMainLooper()).idle();
      return (Playback) viewModel.statusFlow.getValue();
   }

   @Test
   public void sessionFilesAreListedAndMalformedOnesRefused() throws Exception {
      File file = writeSession();
      assertEquals(List.of(file), viewModel.settings.listSessionFiles());
      assertEquals(10, GnssSessionJson.parseSessions(new BufferedReader(new FileReader(file))).size());
      String backwards = HEADER + "\n" + Files.readAllLines(file.toPath()).get(2) + "\n" + Files.readAllLines(file.toPath()).get(1);
      IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
            () -> GnssSessionJson.parseSessions(new BufferedReader(new StringReader(backwards))));
      assertEquals("Failed requirement.", error.getMessage());
   }

   @Test
   public void replayPlaysPausesAndSeeksWithRecomputedStatistics() throws Exception {
      List frames = GnssSessionJson.parseSessions(new BufferedReader(new FileReader(writeSession())));
      SatelliteStateTracker tracker = new SatelliteStateTracker(frames);
      viewModel.events = frames;
      viewModel.pendingExport = tracker;
      viewModel.statusFlow.k(null, new Playback(frames.size(), 0));

      viewModel.restartExport();
      assertTrue(playback().playing);
      viewModel.restartExport();
      assertFalse(playback().playing);

      t5.w_2.p(androidx.lifecycle.r0_2.g(viewModel), null, new SessionCollector(viewModel, viewModel.sessionId, 4, tracker, null), 3);
      for (int i = 0; i < 100 && playback().index != 4; i++) {
         Thread.sleep(10);
      }
      GnssSnapshot shown = (GnssSnapshot) viewModel.recordingState.getValue();
      assertEquals(((GnssSnapshot) frames.get(4)).nowMs, shown.nowMs);
      assertEquals(4000L, shown.observation.durationMs);

      viewModel.restartExport();
      for (int i = 0; i < 200 && playback().playing; i++) {
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
         Thread.sleep(10);
      }
      assertEquals(9, playback().index);
      assertEquals(9000L, ((GnssSnapshot) viewModel.recordingState.getValue()).observation.durationMs);
   }
}
