// Stands in for com.google.android.gms.tasks.Task (the same name is also a Runnable that a Handler removes).
package tasks;

public abstract class PendingTask implements Runnable {
    public abstract boolean isSuccessful();

    public abstract Exception getException();
}
