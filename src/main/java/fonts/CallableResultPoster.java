package fonts;

import android.os.Handler;

import fonts.f_2;
import fonts.g_2;

public final class CallableResultPoster implements Runnable {
  public f_2 callable;
  public g_2 callback;
  public Handler handler;

  @Override
  public final void run() {
    Object result = null;
    try {
      result = callable.call();
    } catch (Exception e) {
      // A failed call posts a null result.
    }
    // The callback always runs on the handler's thread, even after a failed call.
    handler.post(new b3.f_2(callback, result, 3,
          false));
  }
}
