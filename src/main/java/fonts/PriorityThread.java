/*
 * A thread named fonts-androidx that sets its own priority to background before running the given
 * task.
 */
package fonts;

import android.os.Process;

public final class PriorityThread extends Thread {
  public final int priority;

  public PriorityThread(Runnable runnable) {
    super(runnable, "fonts-androidx");
    priority = Process.THREAD_PRIORITY_BACKGROUND;
  }
  @Override
  public final void run() {
    Process.setThreadPriority(priority);
    super.run();
  }
}
