/*
 * Two-mode callback tagged with a backend name. Mode 0 takes a Location and passes it to the
 * owner's logPublished. Any other mode takes a BackendState and writes a BACKEND_STATE line to
 * logcat and to the owner's logger. Both modes return Unit.
 */
package app.trace;

import android.location.Location;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BackendCallback implements Function1 {
  public final int mode;
  public final MockGpsDelivery owner;
  public final String backendName;

  public BackendCallback(MockGpsDelivery owner, String backendName, int mode) {
    this.mode = mode;
    this.owner = owner;
    this.backendName = backendName;
  }

  @Override
  public Object invoke(Object r) {
    switch (mode) {
      case 0:
        Location location = (Location) r;
        owner.logPublished(backendName, location);
        return Unit.INSTANCE;
      default:
        BackendState state = (BackendState) r;
        String message = "BACKEND_STATE backend=" + backendName + " state=" + state;
        Log.d("MockGpsDelivery", message);
        owner.logger.invoke(message);
        return Unit.INSTANCE;
    }
  }
}
