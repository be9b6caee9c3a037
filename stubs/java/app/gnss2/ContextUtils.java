// Stands in for androidx.navigationevent.NavigationEventTransitionState (base of app.state.IdleState and InProgressState); TileFormats names the same class as osmdroid's ZipFileArchive.
package app.gnss2;

public class ContextUtils {
}
