package app.gnss2;

import java.util.concurrent.ThreadFactory;

/**
 * Makes threads with a fixed priority and, optionally, one shared name.
 */
public final class PriorityThreadFactory implements ThreadFactory {

	public final String name;
	public final int priority;

	/**
	 * Instantiate a new worker thread factory
	 * 
	 * @param name
	 *            The name of the new worker threads. If null, the name won't be set.
	 * @param threadPriority
	 *            The thread priority : Thread.MIN_PRIORITY / Thread.NORM_PRIORITY / Thread.MAX_PRIORITY / etc
	 */
	public PriorityThreadFactory(final String name, final int threadPriority) {
		this.priority = threadPriority;
		this.name = name;
	}

	@Override
	public final Thread newThread(final Runnable runnable) {
		Thread thread = new Thread(runnable);
		// Thread.setPriority throws IllegalArgumentException outside MIN_PRIORITY..MAX_PRIORITY,
		// so a bad priority surfaces on the first thread, not in the constructor.
		thread.setPriority(this.priority);
		if (this.name != null) {
			// Every thread gets the same name; nothing numbers them.
			thread.setName(this.name);
		}
		return thread;
	}
}
