// Stands in for the state of a Room AutoCloser task.
package tasks;

public interface TaskState {
    boolean isStarted();

    boolean isFinished();
}
