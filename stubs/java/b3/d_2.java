// Stands in for com.google.android.gms.tasks.TaskCompletionSource.
package b3;

public final class d_2 {
    public final k_2 a = new k_2();
}
