// Stands in for androidx.navigationevent.NavigationEvent.
package androidx.navigationevent;

public final class NavigationEvent {
}
