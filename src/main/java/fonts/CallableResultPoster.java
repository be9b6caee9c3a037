/*
 * Runs the callable on the current thread and posts its result to the handler's thread through
 * ReplyDeliveryRunnable. All three fields must be set before run, and an exception is turned into
 * a null result.
 */
package fonts;

import android.os.Handler;

import androidx.core.provider.ReplyDeliveryRunnable;
import androidx.core.util.Consumer;

import java.util.concurrent.Callable;

public final class CallableResultPoster implements Runnable {
  public Callable callable;
  public Consumer callback;
  public Handler handler;

  @Override
  public final void run() {
    Object result = null;
    try {
      result = callable.call();
    } catch (Exception e) {
      // A failed call posts a null result.
    }
    handler.post(new ReplyDeliveryRunnable(callback, result));
  }
}
