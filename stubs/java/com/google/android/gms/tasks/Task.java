// Stands in for com.google.android.gms.tasks.Task (the same name is also a Runnable that a Handler removes).
package com.google.android.gms.tasks;

public abstract class Task implements Runnable {
    public abstract boolean isSuccessful();

    public abstract Exception getException();
}
