// Stands in for kotlinx.coroutines.scheduling.DefaultIoScheduler (i = Dispatchers.getIO()).
package a6;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class d_2 {
    public static final CoroutineDispatcher i = Dispatchers.getIO();
}
