/*
 * Lets coroutine code cancel a scheduled callback: disposing the handle removes the callback from
 * the owner's handler, so it won't run if it hasn't already.
 */
package app.ui2;

import kotlinx.coroutines.DisposableHandle;

/**
 * Removes the scheduled callback from the owner's handler.
 */
public final class RemoveCallbackRunnable implements DisposableHandle {
  public final HandlerContext owner;
  public final Runnable callback;

  public RemoveCallbackRunnable(HandlerContext owner, Runnable callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void dispose() {
    owner.handler.removeCallbacks(callback);
  }
}
