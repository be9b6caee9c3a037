package app.gnss;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BuilderCompatTest {

   @Test
   public void measurementRequestTurnsFullTrackingOff() {
      assertFalse(BuilderCompat.disableFullTracking(
            BuilderCompat.newMeasurementRequestBuilder().setFullTracking(true)).build().isFullTracking());
   }
}
