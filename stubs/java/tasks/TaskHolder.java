// Stands in for the holder of a Room AutoCloser task state.
package tasks;

public final class TaskHolder {
    public TaskState state;
}
