package app.ui2;

import coroutines.Disposable;
import coroutines.ScheduledTask;

/**
 * Прибирає запланований callback з handler'а власника.
 */
public final class RemoveCallbackRunnable implements Disposable {
  public final DispatcherHolder owner;
  public final ScheduledTask callback;

  public RemoveCallbackRunnable(DispatcherHolder owner, ScheduledTask callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void dispose() {
    // This only removes the callback while it is still queued; one that already ran is unaffected.
    owner.handler.removeCallbacks(callback);
  }
}
