// Stands in for androidx.arch.core.executor.ArchTaskExecutor: its IO thread executor runs tasks on
// a pool of four daemon "arch_disk_io" threads, as the default task executor's disk IO does.
package androidx.arch.core.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ArchTaskExecutor {
    private static final ExecutorService mDiskIO = Executors.newFixedThreadPool(4, runnable -> {
        // Every thread gets the same name here, while the library numbers its threads.
        Thread thread = new Thread(runnable, "arch_disk_io");
        thread.setDaemon(true);
        return thread;
    });

    private static final Executor sIOThreadExecutor = command -> mDiskIO.execute(command);

    public static Executor getIOThreadExecutor() {
        return sIOThreadExecutor;
    }
}
