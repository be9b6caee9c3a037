// Stands in for androidx.arch.core.executor.ArchTaskExecutor: d is the IO thread executor.
package m;

public final class a_2 {
    public static final e1.c_2 d = new e1.c_2();
}
