// Stands in for androidx.activity.result.ActivityResultLauncher (the name SessionDialogListener reads d.g_2 under).
package result;

public interface ResultLauncher {
    void launch(Object input);
}
