/*
 * Robolectric test of GNSS session recording on the diagnostics screen, started the way the record
 * dialog's confirm button does. One test covers three cases. A second snapshot thirty minutes
 * after the first ends the recording with one frame and one session file. A recording with no
 * frames ends in error. With four extra files present, a new recording is refused with an error
 * and no file is added.
 */
package app.gnss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import app.ui.DialogConfirmListener;

import channels.ChannelSend;
import com.dralera.app.gnss.GnssDiagnosticsActivity;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.io.File;

import kotlinx.coroutines.channels.Channel;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GnssRecordingTest extends GnssTestBase {
   GnssDiagnosticsActivity activity;

   @Before
   public void openScreen() {
      activity = Robolectric.buildActivity(GnssDiagnosticsActivity.class).setup().get();
      viewModel = activity.viewModel();
      startLive();
   }

   // Starts a recording as the record dialog does, without coordinates, and returns its channel.
   // The storage lock keeps a writer that fails at once from clearing recordingChannel before it is read.
   Channel record() {
      synchronized (viewModel.sessionStorage) {
         new DialogConfirmListener(activity, new SwitchMaterial(activity), 1).onClick(null, DialogInterface.BUTTON_POSITIVE);
         return viewModel.sessionStorage.recordingChannel;
      }
   }

   GnssRecordingState stopAndWait() throws InterruptedException {
      viewModel.sessionStorage.reset();
      // Polls up to 500 times at 20 ms, about 10 seconds, then reads the state even if saving has
      // not ended.
      for (int i = 0; i < 500 && ((GnssRecordingState) viewModel.sessionStorage.recordingState.getValue()).saving; i++) {
         Thread.sleep(20);
      }
      return (GnssRecordingState) viewModel.sessionStorage.recordingState.getValue();
   }

   static GnssSnapshot at(long nowMs) {
      // Both time fields take nowMs; the final mask is 524286 with bits 0x400 and 0x10000 cleared.
      return new GnssSnapshot(GnssState.ACTIVE, null, null, null, null, null, null, nowMs, null, null, null, null, nowMs, null, 524286 & ~0x400 & ~0x10000);
   }

   @Test
   public void recordingStopsAtThirtyMinutesAndDropsEmptyOrRefusedSessions() throws Exception {
      Channel channel = record();
      ChannelSend.trySend(channel, at(1000L));
      // Exactly 1,800,000 ms, thirty minutes, after the first frame; the count of 1 below shows
      // that only one of the two frames is counted.
      ChannelSend.trySend(channel, at(1000L + 1_800_000L));
      for (int i = 0; i < 500 && ((GnssRecordingState) viewModel.sessionStorage.recordingState.getValue()).recording; i++) {
         Thread.sleep(20);
      }
      GnssRecordingState state = stopAndWait();
      assertEquals(1, state.frames);
      assertEquals(1, viewModel.sessionStorage.listSessionFiles().size());

      record();
      assertTrue(stopAndWait().error);
      for (int i = 0; i < 4; i++) {
         // Four empty files plus the saved session make five, and five must remain after the
         // refused start.
         new File(viewModel.sessionStorage.sessionDir(), "session-" + i + ".jsonl").createNewFile();
      }
      Channel refused = record();
      ChannelSend.trySend(refused, at(1000L));
      assertTrue(stopAndWait().error);
      assertEquals(5, viewModel.sessionStorage.sessionDir().list().length);
   }
}
