// Stands in for kotlinx.coroutines.Job (n = cancel).
package t5;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public interface z0_2 extends Job {
    default void n(CancellationException cause) {
        cancel(cause);
    }
}
