// Stands in for the activity library's back target (onBackPressed).
package component;

public interface NavHost {
    void onBackPressed();
}
