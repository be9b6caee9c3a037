// Stands in for osmdroid's tile-storage media listener, told when external storage is mounted or unmounted.
package app.gnss2;

public interface MediaListener {
    void onMediaMounted();

    void onMediaUnmounted();
}
