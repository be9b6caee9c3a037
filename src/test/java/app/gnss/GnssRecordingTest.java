package app.gnss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.channel.ChannelFactory;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GnssRecordingTest extends GnssTestBase {

   // Starts a recording as the record dialog does.
   v5.e_2 record(boolean coordinates) {
      SessionStorage storage = viewModel.settings;
      v5.e_2 channel = storage.activeJob = ChannelFactory.create(32, 6, null);
      storage.lastTime = null;
      storage.stateFlow.k(null, new GnssRecordingState(0, 14, false));
      t5.w_2.p(storage.scope, null, new SessionFileWriter(storage, coordinates, channel, null), 3);
      return channel;
   }

   GnssRecordingState stopAndWait() throws InterruptedException {
      viewModel.settings.reset();
      for (int i = 0; i < 200 && ((GnssRecordingState) viewModel.settings.stateHolder.getValue()).saving; i++) {
         Thread.sleep(20);
      }
      return (GnssRecordingState) viewModel.settings.stateHolder.getValue();
   }

   static GnssSnapshot at(long nowMs) {
      return new GnssSnapshot(GnssState.ACTIVE, null, null, null, null, null, null, nowMs, null, null, null, null, nowMs, null, 524286 & ~0x400 & ~0x10000);
   }

   @Test
   public void recordingWritesTheTickedSnapshotsWithOrWithoutCoordinates() throws Exception {
      startLive();
      receive(2);
      for (boolean coordinates : new boolean[] {true, false}) {
         record(coordinates);
         shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
         GnssRecordingState state = stopAndWait();
         assertFalse(state.error);
         File file = (File) viewModel.settings.listSessionFiles().get(0);
         assertTrue(file.getName().matches("session-\\d+\\.jsonl"));
         List<String> lines = Files.readAllLines(file.toPath());
         assertEquals(coordinates, new JSONObject(lines.get(0)).getBoolean("containsCoordinates"));
         assertEquals(state.frames + 1, lines.size());
         assertEquals(coordinates, new JSONObject(lines.get(1)).has("position"));
         file.delete();
      }
   }

   @Test
   public void recordingStopsAtThirtyMinutesAndDropsEmptyOrRefusedSessions() throws Exception {
      v5.e_2 channel = record(false);
      channel.l(at(1000L));
      channel.l(at(1000L + 1_800_000L));
      for (int i = 0; i < 200 && ((GnssRecordingState) viewModel.settings.stateHolder.getValue()).recording; i++) {
         Thread.sleep(20);
      }
      GnssRecordingState state = stopAndWait();
      assertEquals(1, state.frames);
      assertEquals(1, viewModel.settings.listSessionFiles().size());

      record(false);
      assertTrue(stopAndWait().error);
      for (int i = 0; i < 4; i++) {
         new File(viewModel.settings.sessionDir(), "session-" + i + ".jsonl").createNewFile();
      }
      v5.e_2 refused = record(false);
      refused.l(at(1000L));
      assertTrue(stopAndWait().error);
      assertEquals(5, viewModel.settings.sessionDir().list().length);
   }
}
