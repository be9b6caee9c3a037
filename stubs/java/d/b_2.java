// Stands in for androidx.activity.result.ActivityResultCallback.
package d;

public interface b_2 {
    void a(Object result);
}
