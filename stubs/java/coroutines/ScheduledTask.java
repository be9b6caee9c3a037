// Stands in for the Runnable that kotlinx.coroutines.android.HandlerContext posts for a timeout.
package coroutines;

public interface ScheduledTask extends Runnable {
}
