/*
 * Checks that a session the test writes is listed by the session storage and parses back to one
 * snapshot per line, and that text with two epochs swapped is refused. writeSession serialises ten
 * snapshots with GnssSessionJson.toJson below a header line into the storage's session directory.
 * The test then reads the file with parseSessions and feeds it a string made from the same lines
 * in reversed order.
 */
package app.gnss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.gnss2.GnssSessionJson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GnssReplayTest extends GnssTestBase {
   /**
    * Both the written file and the reordered text start with this line, so the reordered case
    * differs from a valid file only in the order of its epochs.
    */
   static final String HEADER = "{\"format\":\"fakegps-gnss-session\",\"schema\":1,\"containsCoordinates\":false}";

   // Ten one-second epochs of three GPS L1 signals with an AGC level, as a session file.
   File writeSession() throws Exception {
      SignalKey key = GnssUtils.bandLabel(1, 1575.42e6);
      StringBuilder text = new StringBuilder(HEADER).append('\n');
      for (int i = 0; i < 10; i++) {
         // Epoch times rise by 1000 per line: 5000, 6000, … 14000. Any two lines out of order
         // therefore run backwards in time.
         long t = 5000L + i * 1000L;
         List<RawSignal> signals = new ArrayList<>();
         for (int svid = 1; svid <= 3; svid++) {
            signals.add(new RawSignal(key, svid, 45, 1575.42e6, "C", 0, 0L, 0L, 0.0, 0.0, 0.1, 0, null, null));
         }
         text.append(GnssSessionJson.toJson(new GnssSnapshot(GnssState.ACTIVE, new ArrayList(), null, t, null, null, true, t, null,
               signals, null, Map.of(key, 10.0), 1_700_000_000_000L + t, t, 0), false)).append('\n');
      }
      // The file is written inside the storage's own session directory, so listSessionFiles is
      // expected to return exactly this one file.
      File file = new File(viewModel.sessionStorage.sessionDir(), "session-1.jsonl");
      Files.writeString(file.toPath(), text);
      return file;
   }

   @Test
   public void sessionFilesAreListedAndMalformedOnesRefused() throws Exception {
      File file = writeSession();
      assertEquals(List.of(file), viewModel.sessionStorage.listSessionFiles());
      assertEquals(10, GnssSessionJson.parseSessions(new BufferedReader(new FileReader(file))).size());
      // Index 0 of readAllLines is the header, so indexes 1 and 2 are the epochs at t = 5000 and
      // 6000. Writing 2 before 1 gives 6000 then 5000.
      String backwards = HEADER + "\n" + Files.readAllLines(file.toPath()).get(2) + "\n" + Files.readAllLines(file.toPath()).get(1);
      IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
            () -> GnssSessionJson.parseSessions(new BufferedReader(new StringReader(backwards))));
      // "Failed requirement." is the message Kotlin's require throws when no message is given. The
      // refusal must therefore come from a plain require check in parseSessions.
      assertEquals("Failed requirement.", error.getMessage());
   }
}
